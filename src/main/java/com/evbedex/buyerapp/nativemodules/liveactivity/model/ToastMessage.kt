package com.evbedex.buyerapp.nativemodules.liveactivity.model

import java.util.Locale

data class ToastMessage(val code: String, val status: String, val deepLink: String, val title: String, val message: String) {
    /**
     * Locale.ROOT keeps the match locale-independent, so "Delivered" or "CANCELLED" count as
     * finished. Any other status doesn't. Computed on read: Gson builds the toasts without running
     * initializers, so a stored value would always be false.
     */
    val isFinished get() = status.lowercase(Locale.ROOT) == "delivered" || status.lowercase(Locale.ROOT) == "cancelled"

    override fun toString(): String {
        return "ToastMessage(code='$code', status='$status', deepLink='$deepLink', title='$title', message='$message')"
    }
}

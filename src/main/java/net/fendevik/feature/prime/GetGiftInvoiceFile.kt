package net.fendevik.feature.prime

import android.content.Context

data class GetGiftInvoiceFile(
    val context: Context,
    val url: String,
) : PrimeGiftEvent() {

    /**
     * Prints as GetInvoiceFile, not under its own class name, with context and url.
     */
    override fun toString(): String = "GetInvoiceFile(context=$context, url=$url)"
}

package com.evbedex.minuteskit.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.evbedex.minuteskit.data.AddressData

/**
 * Manages location handling for the embedded WebView mini-app
 */
class AddressManager(
    private val context: Context,
    private val webView: WebView,
    private val messageHandler: MessageHandler,
    private val countryLanguageManager: LocaleManager? = null
) {
    var currentAddress: AddressData? = null
        private set

    // Callback to notify when address changes from webview
    var onAddressChanged: ((AddressData) -> Unit)? = null

    /**
     * The WebView address callback is registered at construction; cleanup does not remove it, so a
     * later WebView update sets currentAddress again.
     */
    init {
        // Listen for address updates from webview
        messageHandler.setOnAddressUpdateCallback { addressData ->
            handleAddressFromWebView(addressData)
        }
    }

    /**
     * Changes address using lat/lng coordinates
     * Sets location in cookies
     */
    fun changeAddress(lat: Double, lng: Double) {
        // Set location in cookies on the main thread
        Handler(Looper.getMainLooper()).post {
            // Only writes cookies: currentAddress and onAddressChanged are left untouched for
            // natively requested changes.
            CookieHelper.setLocation(lat, lng)
        }
    }

    private fun handleAddressFromWebView(addressData: AddressData) {
        // Update current address
        currentAddress = addressData

        // Update cookies
        Handler(Looper.getMainLooper()).post {
            // The cookie write is posted, so onAddressChanged below may run before the cookies
            // hold the new lat/lng.
            CookieHelper.setLocation(addressData.lat, addressData.lng)
        }

        // Notify callback
        onAddressChanged?.invoke(addressData)
    }

    /**
     * Get JavaScript interface for address handling
     */
    fun getJavaScriptInterface(): Any {
        return messageHandler.getJsAndroidInterface()
    }

    /**
     * Cleanup resources
     */
    fun cleanup() {
        currentAddress = null
        onAddressChanged = null
    }
}

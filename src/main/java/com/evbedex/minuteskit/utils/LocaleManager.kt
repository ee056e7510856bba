package com.evbedex.minuteskit.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView

/**
 * Manages country and language localization for the WebView
 */
class LocaleManager(
    private val context: Context,
    private val webView: WebView,
    private var webViewManager: WebViewManager? = null,
    private val messageHandler: MessageHandler
) {
    companion object {
        private const val TAG = "LocaleManager"
    }

    /**
     * Defaults until initializeState or an update call sets them. The two values form the path
     * segment, e.g. "saudi" and "en" give "saudi-en".
     */
    var currentCountry: String = "saudi"
        internal set
    var currentLanguage: String = "en"
        internal set

    // Callbacks
    var showCountrySelector: (() -> Unit)? = null
    var showLanguageSelector: (() -> Unit)? = null

    init {
        setupMessageHandlerCallbacks()
    }

    private fun setupMessageHandlerCallbacks() {
        // Replaces any country or language callback already set on messageHandler. The selector
        // lambdas are read when the callback fires, so they can be assigned after construction.
        messageHandler.setOnCountrySelectCallback {
            showCountrySelector?.invoke()
        }

        messageHandler.setOnLanguageSelectCallback {
            showLanguageSelector?.invoke()
        }
    }

    /**
     * Set the WebViewManager to use for loading URLs (preferred over direct webView calls)
     */
    fun setWebViewManager(manager: WebViewManager) {
        this.webViewManager = manager
    }

    /**
     * Update the current country and reload the page
     */
    fun updateCountry(country: String, language: String = currentLanguage) {
        // Only a country change triggers a reload. The language passed here is stored but does not
        // reload the page on its own.
        val needsReload = currentCountry != country
        currentCountry = country
        currentLanguage = language

        if (needsReload) {
            reloadWebViewWithNewSettings()
        }
    }

    /**
     * Update the current language and reload the page
     */
    fun updateLanguage(language: String, country: String = currentCountry) {
        // Only a language change triggers a reload. The country passed here is stored but does not
        // reload the page on its own.
        val needsReload = currentLanguage != language
        currentLanguage = language
        currentCountry = country

        if (needsReload) {
            reloadWebViewWithNewSettings()
        }
    }

    /**
     * Initialize country and language without triggering a reload
     */
    internal fun initializeState(country: String, language: String) {
        currentCountry = country
        currentLanguage = language
    }

    private fun reloadWebViewWithNewSettings() {
        val url = URLGenerator.generateURL(currentCountry, currentLanguage)
        val manager = webViewManager
        if (manager != null) {
            manager.loadUrl(url)
        } else {
            // Fallback to direct webView call if manager not set
            Log.w(TAG, "WebViewManager is null, using direct webView.loadUrl()")
            // The load is posted to the main thread, and the headers are read when the posted
            // block runs.
            Handler(Looper.getMainLooper()).post {
                val headers = DeviceInfo.getStandardHeaders(context)
                webView.loadUrl(url, headers)
            }
        }
    }

    /**
     * Get the JavaScript interface
     */
    fun getJavaScriptInterface(): Any {
        // Each call returns a new AndroidInterface that shares messageHandler's callbacks.
        return messageHandler.getJsAndroidInterface()
    }

    /**
     * Clears only the local selectors. The messageHandler callbacks still call into this object,
     * but they do nothing while the selectors are null.
     */
    fun cleanup() {
        showCountrySelector = null
        showLanguageSelector = null
    }
}

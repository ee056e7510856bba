/*
 * Applies the shared WebView settings, turns on cookie acceptance through the process-wide
 * CookieManager singleton, and offers a separate per-WebView switch for third-party cookies.
 */
package com.evbedex.minuteskit.utils

import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

object WebViewConfigurator {
    fun configureSettings(settings: WebSettings) {
        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            mediaPlaybackRequiresUserGesture = false
            // Appends to the agent already set, so calling this twice on the same settings adds
            // the tag twice.
            userAgentString = "$userAgentString NoonMinutesKit/1.0"
            setSupportZoom(false) // Disable zoom

        }

        System.setProperty("http.protocols", "http/1.1")

        enableCookies()
    }


    private fun enableCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
    }

    fun enableThirdPartyCookies(webView: WebView) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(webView, true)
    }
}

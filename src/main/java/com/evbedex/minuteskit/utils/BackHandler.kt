package com.evbedex.minuteskit.utils

import android.content.Context
import android.webkit.WebView
import com.evbedex.minuteskit.MinutesKit

/**
 * Utility for handling back navigation in embedded WebView mini-app
 * Provides public callback mechanism for apps to handle back navigation
 */
class BackHandler(
    private val context: Context,
    private val webView: WebView
) {
    /**
     * This state is static and shared by every BackHandler instance, so the last registered
     * callback wins.
     */
    companion object {
        // Callback that apps can set to handle back navigation
        @Volatile
        private var onGoBack: (() -> Unit)? = null

        // Callback to notify host app of home page state changes (isHome: Boolean)
        @Volatile
        private var onHomePageStateChanged: ((Boolean) -> Unit)? = null

        // Track if current page is home
        @Volatile
        private var isCurrentPageHome: Boolean = true

        /**
         * Set a callback to handle back navigation when webview has no parent page
         */
        fun setBackHandler(handler: (() -> Unit)?) {
            this.onGoBack = handler
        }

        /**
         * Set a callback to be notified when home page state changes
         * Called when page becomes home or navigates away from home
         */
        fun setOnHomePageStateChangedCallback(callback: ((Boolean) -> Unit)?) {
            this.onHomePageStateChanged = callback
        }

        /**
         * Set whether current page is home page
         * This also notifies the host app via callback
         */
        fun setIsHome(isHome: Boolean) {
            // Notifies only on an actual change; setHomePageState is the variant that always
            // notifies.
            val previousState = isCurrentPageHome
            isCurrentPageHome = isHome
            // Notify callback if state changed
            if (previousState != isHome) {
                onHomePageStateChanged?.invoke(isHome)
            }
        }

        /**
         * Check if current page is home page
         */
        fun getIsHome(): Boolean {
            return isCurrentPageHome
        }

        /**
         * Set the home page state
         */
        fun setHomePageState(isHome: Boolean) {
            isCurrentPageHome = isHome
            // Always notify callback so host app knows state was called
            onHomePageStateChanged?.invoke(isHome)
        }

        /**
         * Invoke the public back handler callback
         * If no handler is set, this is a no-op
         */
        fun invokeGoBack() {
            onGoBack?.invoke()
        }

        /**
         * Clear the back handler callback and reset state
         */
        fun clearBackHandler() {
            onGoBack = null
            onHomePageStateChanged = null
            // Reset to false, unlike the initial true, so after clearing, back goes through
            // WebView history or home instead of the host callback.
            isCurrentPageHome = false
        }
    }

    /**
     * Handle back navigation
     * Returns true if back navigation was handled, false otherwise
     *
     * Behavior:
     * - If on home page: invoke callback
     * - If not on home & webview can go back: go back in history
     * - If not on home & cannot go back: navigate to home page (load root URL)
     */
    fun handleBackNavigation(): Boolean {
        // If current page is Home → call parent callback
        if (isCurrentPageHome) {
            // invokeGoBack is a no-op without a handler. Returning false then lets the host handle
            // the back press itself.
            invokeGoBack()
            return onGoBack != null
        }

        // Go back in WebView history if possible
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }

        // Navigate to home page
        navigateToHome()
        return true
    }

    /**
     * Navigate to home page (root URL with query parameters)
     */
    fun navigateToHome() {
        try {
            val country = MinutesKit.currentCountry
            val lang = MinutesKit.currentLanguage
            val homeUrl = URLGenerator.generateURL(country, lang)

            webView.loadUrl(
                homeUrl,
                DeviceInfo.getStandardHeaders(context)
            )
        } catch (e: Exception) {
            // Fallback to callback if URL generation fails
            invokeGoBack()
        }
    }
    /**
     * Cleanup resources
     */
    fun cleanup() {
        clearBackHandler()
    }
}

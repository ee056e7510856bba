/*
 * Runs one WebView for the mini-app. configure wires up the JavaScript bridge, the settings,
 * cookies, page client and scroll listener; calling loadUrl before configure would load without
 * them. A dots loader is shown when a load starts and hidden when a page finishes, loading stops
 * or state is restored. The essential scripts are evaluated again at many lifecycle points because
 * a script evaluated in one page does not carry over to the next. cleanup detaches the bridge and
 * clients and blanks the page.
 */
package com.evbedex.minuteskit.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evbedex.minuteskit.config.Env

class WebViewManager(
    private val context: Context,
    private val webView: WebView,
    private val backHandler: BackHandler,
    private val dotsLoader: BouncingDotsLoader,
    private val messageHandler: MessageHandler
) {
    private var lastScrollY = 0
    private var isAtTop: Boolean = true

    fun configure() {
        webView.webChromeClient = WebChromeClient()

        // Wire up MessageHandler
        messageHandler.setWebView(webView)


        // The handler's object is exposed to page scripts as window.AndroidInterface, and cleanup
        // removes it under the same name.
        webView.addJavascriptInterface(messageHandler.getJsAndroidInterface(), "AndroidInterface")

        // Configure settings
        WebViewConfigurator.configureSettings(webView.settings)
        WebViewConfigurator.enableThirdPartyCookies(webView)
        CookieHelper.setExperienceIdentifier()
        // Set WebViewClient
        webView.webViewClient = createWebViewClient()


        // Inject JavaScript
        webView.evaluateJavascript(InjectedJs.allEssentialScripts, null)

        // The listener reports only flips of the at-top state: with scrollY going from 0 to 40 it
        // sends false once, and going back from 40 to 0 it sends true.
        webView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val atTop = scrollY == 0
            if (atTop != isAtTop) {
                isAtTop = atTop
                messageHandler.onScrolledToTop?.invoke(isAtTop)
            }
            lastScrollY = scrollY
        }

    }

    fun loadUrl(url: String) {
        dotsLoader.show()
        // These headers go only with this request, because WebView does not add extra loadUrl
        // headers to later navigations.
        val headers = DeviceInfo.getStandardHeaders(context)
        webView.loadUrl(url, headers)
    }

    fun reload() {
        dotsLoader.show()
        webView.reload()
    }

    fun stopLoading() {
        webView.stopLoading()
        dotsLoader.hide()
    }

    fun saveState(outState: Bundle) {
        webView.saveState(outState)
    }

    fun restoreState(savedInstanceState: Bundle) {
        webView.restoreState(savedInstanceState)
        dotsLoader.hide()
    }

    fun cleanup() {
        webView.apply {
            removeJavascriptInterface("AndroidInterface")
            stopLoading()
            webViewClient = WebViewClient()
            webChromeClient = WebChromeClient()
            // Swapping in plain clients first means this blank load triggers none of this
            // manager's loader or script hooks.
            loadUrl("about:blank", DeviceInfo.getStandardHeaders(this.context))
        }
    }

    private fun createWebViewClient() = object : WebViewClient() {
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            view?.evaluateJavascript(InjectedJs.allEssentialScripts, null)

        }

        @Deprecated("Deprecated in API level 24")
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The isLoading check keeps repeated start callbacks from calling show again.
            if (!dotsLoader.isLoading()) dotsLoader.show()

            view?.evaluateJavascript(InjectedJs.allEssentialScripts, null)

        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            dotsLoader.hide()

            view?.evaluateJavascript(InjectedJs.allEssentialScripts, null)

            view?.apply {
                Handler(Looper.getMainLooper()).postDelayed({

                    evaluateJavascript(
                        InjectedJs.allEssentialScripts,
                        null
                    )
                }, 1000)
            }
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            // This runs for every sub-resource, so the scripts are evaluated many times per page.
            view?.evaluateJavascript(InjectedJs.allEssentialScripts, null)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {


            // A null request leaves the navigation to the WebView.
            val uri = request?.url ?: return false
            val scheme = uri.scheme

            // Handle specific schemes
            val isHttp = scheme in listOf("http", "https")
            // The page stays on the mini-app's own origin, where the bridge is; a link to any other
            // site opens outside the WebView.
            val isOwnOrigin = !request.isForMainFrame || "$scheme://${uri.authority}" == Env.webBaseURL

            if (isHttp && isOwnOrigin) {
                dotsLoader.show()
                view?.evaluateJavascript(
                    InjectedJs.allEssentialScripts,
                    null
                )
                return false // Let WebView handle it
            }

            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: ActivityNotFoundException) {
                // No app installed can open this link
            }
            // Returns true even when no activity took the link, so the WebView never navigates to
            // it.
            return true
        }
    }
}

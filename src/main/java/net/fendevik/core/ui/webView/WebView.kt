/*
 * Shows a web page under the app bar, hosting an Android WebView inside a Compose column through
 * AndroidView. The composable remembers a factory built from the URL, headers and callbacks.
 * createWebView turns that factory into a WebView that loads the URL with the headers and reports
 * page start and finish through loadingCallback. Link clicks go to urlOverrideCallback, and a true
 * result stops the WebView from following them.
 */
package net.fendevik.core.ui.webView

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import net.fendevik.core.ui.appbar.FendevikNavigationAppBar

@Composable
fun FendevikWebView(
    modifier: Modifier = Modifier,
    title: String? = null,
    url: String,
    headers: Map<String, String> = emptyMap(),
    loadingCallback: (isLoading: Boolean) -> Unit = ::ignoreLoading,
    urlOverrideCallback: (url: String) -> Boolean = ::ignoreUrl,
    onNavigationClick: () -> Unit = ::ignoreClick,
) {
    Column(modifier = modifier) {
        FendevikNavigationAppBar(
            title = title ?: "",
            onNavigationClick = onNavigationClick
        )

        // Remembered on all four inputs, so a change to any of them makes a new factory, including
        // a new lambda instance passed on each recomposition. Default function references such as
        // ::ignoreLoading compare equal, so they keep the same factory.
        val webViewFactory = remember(url, headers, loadingCallback, urlOverrideCallback) {
            { context: Context ->
                createWebView(
                    url,
                    headers,
                    loadingCallback,
                    urlOverrideCallback,
                    context
                )
            }
        }
        // AndroidView calls its factory only when it is first created, so keying on the factory
        // discards the old WebView and builds a new one whenever the factory changes.
        key(webViewFactory) {
            AndroidView(
                factory = webViewFactory,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/** Default callbacks that ignore their parameters. */
private fun ignoreUrl(url: String): Boolean = false

private fun ignoreLoading(isLoading: Boolean) {
    // Ignore loading state and do nothing
}

private fun ignoreClick() {

}

private fun createWebView(
    url: String,
    headers: Map<String, String>,
    loadingCallback: (isLoading: Boolean) -> Unit,
    urlOverrideCallback: (url: String) -> Boolean,
    context: Context,
): WebView {
    return WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Pages that need scripts or DOM storage depend on these two settings.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        loadUrl(url, headers)
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                loadingCallback(false)
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                loadingCallback(true)
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A navigation request counts as the end of loading; if the WebView then follows
                // the link, onPageStarted reports true again.
                loadingCallback(false)
                // A missing request or URL returns false, which lets the WebView load it itself.
                // Otherwise a true result from the callback keeps the WebView from navigating.
                return request?.url?.toString()?.let { urlOverrideCallback.invoke(it) } ?: false
            }
        }
    }
}

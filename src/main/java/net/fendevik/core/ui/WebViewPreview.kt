/*
 * Holds one shared instance whose composable shows a FendevikWebView titled Privacy Policy with an
 * empty url.
 */
package net.fendevik.core.ui

import androidx.compose.runtime.Composable
import net.fendevik.core.ui.webView.FendevikWebView

private class WebViewPreview {
    companion object {
        val instance = WebViewPreview()
    }

    @Composable
    fun content() {
        FendevikWebView(
            title = "Privacy Policy",
            url = "",
            headers = emptyMap(),
            loadingCallback = {},
            urlOverrideCallback = { true },
        )
    }
}

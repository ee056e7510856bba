/*
 * Holds one shared instance whose composable renders a full-size WebPageView with fixed sample
 * arguments: night mode and loading on, English language, no headers and no-op callbacks.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.fendevik.core.ui.webView.legacy.WebPageView

private class WebPageSheetPreview {
    companion object {
        /**
         * Created once when the companion initialises and then shared by every access.
         */
        val instance = WebPageSheetPreview()
    }

    @Composable
    fun content() {
        val url = "https://bahrain-address.dev.svc.example/"

        WebPageView(
            modifier = Modifier.fillMaxSize(),
            title = "Test",
            url = url,
            headers = emptyMap(),
            isLoading = true,
            isNightMode = true,
            userKey = "",
            title1 = "",
            lang = "en",
            theme = "",
            onBackClick = {},
            onLoadingChange = {},
            onRetry = {},
        )
    }
}

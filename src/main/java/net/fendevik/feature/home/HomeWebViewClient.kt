/*
 * Reacts to each page start in a web view by mapping the page's sharePicture and shareVideo
 * functions under window.webkit message handlers. It also ends the loading indicator and navigates
 * back when the URL signals closing.
 */
package net.fendevik.feature.home

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import net.fendevik.feature.home.presentation.data.HomeWebViewNavigationActions

class HomeWebViewClient(
    private val webView: WebView,
    private val loadingState: MutableState<Boolean>,
    private val onNavigate: (HomeWebViewNavigationActions) -> Unit
) : WebViewClient() {

override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    val script = "window.webkit = { messageHandlers: { sharePicture: window.sharePicture, " +
            "shareVideo: window.shareVideo } }"

    // The script runs on the constructor's web view, not on the view argument, and its result is
    // discarded.
    webView.evaluateJavascript(script) { onScriptEvaluated(it) }

    loadingState.value = false

    when {
        // This is a substring match anywhere in the URL, so any URL containing "close" or "blank"
        // triggers a back navigation.
        url?.contains(other = "close") == true ->
            onNavigate(HomeWebViewNavigationActions.NavigateBack)

        url?.contains(other = "blank") == true ->
            onNavigate(HomeWebViewNavigationActions.NavigateBack)

        else -> Unit
    }
}

    private companion object {
        fun onScriptEvaluated(value: String?) {
            // The script's result is not needed
        }
    }
}

/*
 * Builds a sheet body that stacks a navigation app bar, an optional loading animation, an optional
 * close button and a full-size WebView. The WebView is created in the AndroidView factory, where
 * it loads the URL with the given headers and gets one of two clients. The Bahrain client can flip
 * the shared loading flag, which recomposes the column.
 */
package net.fendevik.core.ui

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import net.fendevik.core.ui.appbar.FendevikNavigationAppBar
import net.fendevik.core.ui.loading.LoadingAnimation
import net.fendevik.core.ui.webView.legacy.WebViewController
import net.fendevik.core.ui.webView.legacy.setBahrainClient

/**
 * Returns a lambda instead of composing directly, so the caller decides where the sheet appears;
 * the parameter values are captured when the lambda is built.
 */
internal fun WebPageSheetContent(
    title: String?,
    onBackClick: () -> Unit,
    isLoading: MutableState<Boolean>,
    showCloseButton: Boolean,
    onCloseClick: () -> Unit,
    url: String,
    headers: Map<String, String>,
    isBahrainClient: Boolean,
    bahrainUserId: String,
    bahrainSessionToken: String,
    bahrainLocale: String,
    bahrainAppVersion: String,
    onPageEvent: (WebviewAction) -> Unit,
): @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // A null title is shown as an empty app bar title.
        FendevikNavigationAppBar(
            title = title ?: "",
            windowInsets = WindowInsets(left = 0.dp),
            onBackClick = onBackClick,
        )
        // Reading isLoading.value here subscribes this composable to it, so the animation appears
        // and disappears as the flag changes.
        if (isLoading.value) {
            LoadingAnimation()
        }
        if (showCloseButton) {
            IconButton(
                onClick = onCloseClick,
                content = { Icon(imageVector = Icons.Default.Close, contentDescription = null) }
            )
        }

        // The factory runs only when the view is first created, and no update block is given, so
        // recompositions neither reload the page nor apply new url, headers or client arguments.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // JavaScript and DOM storage are enabled before loadUrl so the first page can
                    // use them.
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    loadUrl(url, headers)
                    // Only this branch hands the client a setter for isLoading.
                    if (isBahrainClient) {
                        setBahrainClient(
                            this,
                            bahrainUserId,
                            bahrainSessionToken,
                            bahrainLocale,
                            bahrainAppVersion,
                            { status -> isLoading.value = status },
                            onCloseClick,
                            onPageEvent
                        )
                    } else {
                        // Both clients receive onPageEvent and onCloseClick, so page events and
                        // close requests reach the caller either way.
                        webViewClient = WebViewController(onPageEvent, onCloseClick)
                    }
                }
            }
        )

    }
}

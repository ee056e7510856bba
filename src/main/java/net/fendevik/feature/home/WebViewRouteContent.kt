/*
 * Hosts the home web page route. WebViewRouteContent reads the url from the back stack entry's
 * WebViewEntry route and passes it, with the back callback, to WebViewRoute, which builds the
 * WebView and overlays a loader.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import net.fendevik.core.navigation.entry.WebViewEntry
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import net.fendevik.core.ui.loading.Loading
import net.fendevik.feature.home.presentation.data.HomeWebViewNavigationActions

internal class WebViewRouteContent(
    private val onBack: (Any) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // onBack takes Any, so it fits the narrower HomeWebViewNavigationActions callback, and
        // every web navigation action reaches the same handler.
        WebViewRoute(
            homeWebViewNavigationActions = onBack,
            url = entry.toRoute<WebViewEntry>().url
        )
    }
}

/**
 * The home web page (a banner's page, the end-of-year page): a WebView with JavaScript, the page's
 * share bridges (sharePicture, shareVideo, as [HomeWebViewClient]'s script names them) and a loader
 * until the page starts; the page's close or blank link navigates back.
 */
@Composable
internal fun WebViewRoute(
    url: String,
    homeWebViewNavigationActions: (HomeWebViewNavigationActions) -> Unit,
) {
    // Remembered across recompositions and handed to the web view client built in factory. The
    // loader shows while this is true.
    val loading = remember { mutableStateOf(true) }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    addJavascriptInterface(ShareImageBridge(context), "sharePicture")
                    addJavascriptInterface(VideoShareBridge(context), "shareVideo")
                    webViewClient = HomeWebViewClient(this, loading, homeWebViewNavigationActions)
                    // factory runs when the view is created, so the url loads then and not on each
                    // recomposition.
                    loadUrl(url)
                }
            },
        )
        // Drawn after the AndroidView in the centred Box, so the loader sits over the page.
        if (loading.value) Loading()
    }
}

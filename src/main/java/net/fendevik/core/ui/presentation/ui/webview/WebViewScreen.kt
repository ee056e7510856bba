/*
 * Draws a full-size web view from the view model's state. WebViewRoute collects the state flow,
 * and WebViewScreen renders WebViewContent only while a URL is present.
 */
package net.fendevik.core.ui.presentation.ui.webview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.presentation.ui.webview.manipulator.WebViewState
import net.fendevik.core.ui.presentation.ui.webview.manipulator.WebViewViewModel
import net.fendevik.core.ui.webView.FendevikWebView
import org.koin.androidx.compose.koinViewModel

@Composable
fun WebViewRoute(
    modifier: Modifier = Modifier,
    model: WebViewViewModel = koinViewModel(),
    onBackClicked: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so a hidden screen gets no state
    // updates.
    val state by model.state.collectAsStateWithLifecycle()
    WebViewScreen(modifier, state, onBackClicked)
}

@Composable
internal fun WebViewScreen(
    modifier: Modifier,
    state: WebViewState,
    onBackClicked: () -> Unit,
) {
    // A null URL draws nothing, with no placeholder or error view.
    when {
        state.url != null -> {
            WebViewContent(
                modifier = modifier,
                onBackClicked = onBackClicked,
                title = state.title,
                url = state.url
            )
        }
    }
}

@Composable
private fun WebViewContent(
    modifier: Modifier,
    onBackClicked: () -> Unit,
    title: String,
    url: String
) {
    // Background comes before padding in the chain, so the horizontal inset is filled with the
    // theme color too; vertical padding is zero.
    FendevikWebView(
        modifier
            .fillMaxSize()
            .background(EvolvTheme.colors.bg.primary.default)
            .padding(
                horizontal = EvolvTheme.spacing.rabbit, vertical = 0.dp
            ), title = title, url = url, onNavigationClick = onBackClicked
    )
}

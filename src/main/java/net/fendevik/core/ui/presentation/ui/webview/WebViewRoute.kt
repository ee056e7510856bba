/*
 * Adds the WebViewEntry destination to a navigation graph and shows the web view screen there.
 * Only the back callback is passed down; WebViewRoute supplies the view model and its state.
 */
package net.fendevik.core.ui.presentation.ui.webview

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.WebViewEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

@Composable
fun WebViewScreen(
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit,
) {
    // Relies on WebViewRoute's default view model, so this overload never takes state from its
    // caller.
    WebViewRoute(
        modifier, onBackClicked = onBackClicked
    )
}

fun NavGraphBuilder.webViewScreenRoute(
    onBackClicked: () -> Unit,
) {
    // All four transitions fade over the same ANIMATION_DURATION, so forward and back navigation
    // look alike.
    composable<WebViewEntry>(
        enterTransition = { fadeIn(tween(ANIMATION_DURATION)) },
        exitTransition = { fadeOut(tween(ANIMATION_DURATION)) },
        popEnterTransition = { fadeIn(tween(ANIMATION_DURATION)) },
        popExitTransition = { fadeOut(tween(ANIMATION_DURATION)) }
    ) {
        WebViewScreen(
            onBackClicked = onBackClicked,
        )
    }
}

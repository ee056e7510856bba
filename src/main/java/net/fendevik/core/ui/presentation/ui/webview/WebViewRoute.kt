package net.fendevik.core.ui.presentation.ui.webview

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.WebViewEntry

@Composable
fun WebViewScreen(
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit,
) {
    WebViewRoute(
        modifier, onBackClicked = onBackClicked
    )
}

fun NavGraphBuilder.webViewScreenRoute(
    onBackClicked: () -> Unit,
) {
    // All four transitions use the same 700 ms fade, so the screen looks the same entering or
    // leaving, whether pushed or popped.
    composable<WebViewEntry>(
        enterTransition = { fadeIn(tween(700)) },
        exitTransition = { fadeOut(tween(700)) },
        popEnterTransition = { fadeIn(tween(700)) },
        popExitTransition = { fadeOut(tween(700)) }
    ) {
        // The modifier is left out, so this takes the default Modifier.
        WebViewScreen(
            onBackClicked = onBackClicked,
        )
    }
}

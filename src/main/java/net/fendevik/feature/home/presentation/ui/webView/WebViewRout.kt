/*
 * Adds the web-view destination keyed by WebViewEntry. It reads the url stored in that entry and
 * hands it, with the action callback, to WebViewRoute. The callback defaults to a no-op.
 */
package net.fendevik.feature.home.presentation.ui.webView

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import net.fendevik.feature.home.WebViewRoute
import net.fendevik.core.navigation.entry.WebViewEntry
import net.fendevik.feature.home.presentation.data.HomeWebViewNavigationActions

fun NavGraphBuilder.homeWebViewRoute(
    navigateBack: (HomeWebViewNavigationActions) -> Unit = ::ignoreWebViewAction,
) {
    composable<WebViewEntry>(
        typeMap = emptyMap(),
        deepLinks = emptyList(),
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() },
    ) {
        WebViewRoute(
            url = it.toRoute<WebViewEntry>().url,
            homeWebViewNavigationActions = navigateBack,
        )
    }
}

private fun ignoreWebViewAction(action: HomeWebViewNavigationActions) {}

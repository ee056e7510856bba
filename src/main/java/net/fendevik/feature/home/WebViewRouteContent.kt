package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import net.fendevik.core.navigation.entry.WebViewEntry

internal class WebViewRouteContent(
    private val onBack: (Any) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // toRoute reads the entry's arguments as a WebViewEntry, so this entry must have been
        // navigated to with that route type.
        WebViewRoute(
            onBack = onBack,
            url = entry.toRoute<WebViewEntry>().url
        )
    }
}

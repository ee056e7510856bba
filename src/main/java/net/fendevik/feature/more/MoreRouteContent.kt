/*
 * Hosts MoreRoute as animated content and hands its MoreNavigation requests straight to the
 * callback given at construction.
 */
package net.fendevik.feature.more

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import net.fendevik.feature.more.presentation.data.MoreNavigation

internal class MoreRouteContent(
    private val onNavigate: (MoreNavigation) -> Unit,
) {

    @Composable
    fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // The route gets the callback itself, not a wrapper, so its events arrive unchanged.
        MoreRoute(navigationAction = onNavigate)
    }
}

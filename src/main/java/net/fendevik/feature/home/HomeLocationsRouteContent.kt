/*
 * Adapts the home locations route to a navigation content lambda that takes an animation scope and
 * a back-stack entry; both are ignored, and only the navigation callback is passed through.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import net.fendevik.feature.home.presentation.data.HomeLocationsNavigationActions

class HomeLocationsRouteContent(
    private val onNavigate: (HomeLocationsNavigationActions) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        HomeLocationsScreens.homeLocationsRoute(onNavigate = onNavigate)
    }
}

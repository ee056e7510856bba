/*
 * Wraps the category restaurants list as a navigation destination and passes it the stored
 * modifier and back callback on each composition.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

internal class CategoryRestaurantsRouteContent(
    private val modifier: Modifier,
    private val onBack: (Any) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Because onBack accepts Any, it can serve as the list's navigation action callback
        // whatever type that action has.
        CategoryRestaurantsListRoute(
            modifier = modifier,
            restaurantsListNavigationAction = onBack
        )
    }
}

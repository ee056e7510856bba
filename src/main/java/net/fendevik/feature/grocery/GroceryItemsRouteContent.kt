/*
 * Route body that renders GroceryItemsScreenRoute and hands it the navigation callback supplied at
 * construction.
 */
package net.fendevik.feature.grocery

import net.fendevik.feature.grocery.presentation.ui.core.manipulator.GroceryNavigationAction

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class GroceryItemsRouteContent(
    private val onAction: (GroceryNavigationAction) -> Unit
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Each navigation action the screen raises goes straight to onAction, unchanged.
        GroceryItemsScreenRoute(onNavigate = onAction)
    }
}

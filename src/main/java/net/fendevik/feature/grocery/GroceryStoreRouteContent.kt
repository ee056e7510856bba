/*
 * Wraps the grocery store screen in a Navigation Compose content lambda, capturing the modifier
 * and navigation callback when the object is built.
 */
package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import net.fendevik.feature.grocery.presentation.ui.core.manipulator.GroceryNavigationAction

/**
 * The back stack entry is not read; every navigation action from the screen is passed straight to
 * onAction.
 */
class GroceryStoreRouteContent(
    private val modifier: Modifier,
    private val onAction: (GroceryNavigationAction) -> Unit,
) {
    // Content shown for the grocery store navigation destination.
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        GroceryStoreScreenRoute(
            modifier = modifier,
            onNavigate = onAction,
        )
    }
}

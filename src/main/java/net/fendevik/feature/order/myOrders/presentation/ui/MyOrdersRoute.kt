/*
 * Registers the my-orders screen with navigation. The NavGraphBuilder extension adds a
 * MyOrdersEntry destination whose four transitions all fade over ANIMATION_DURATION. Both that
 * destination and the standalone MyOrdersRoute composable wrap MyOrdersScreen in FendevikAppTheme
 * and pass the navigation handler through unchanged.
 */
package net.fendevik.feature.order.myOrders.presentation.ui

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import net.fendevik.core.navigation.entry.order.MyOrdersEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION
import net.fendevik.feature.order.core.theme.FendevikAppTheme
import net.fendevik.feature.order.myOrders.presentation.ui.manipulator.navigation.MyOrdersNavigationHandler

/**
 * Applies FendevikAppTheme itself, matching the nav-graph entry below.
 */
@Composable
fun MyOrdersRoute(
    navigationHandler: (MyOrdersNavigationHandler) -> Unit
) = FendevikAppTheme { MyOrdersScreen(navigationHandler = navigationHandler) }

/**
 * Call while building the nav graph; navigating to a MyOrdersEntry then shows this destination.
 */
fun NavGraphBuilder.myOrdersRoute(navigationHandler: (MyOrdersNavigationHandler) -> Unit) {
    composable<MyOrdersEntry>(
        enterTransition = {
            fadeIn(tween(ANIMATION_DURATION), initialAlpha = 0f)
        },
        exitTransition = {
            fadeOut(tween(ANIMATION_DURATION), targetAlpha = 0f)
        },
        popEnterTransition = {
            fadeIn(tween(ANIMATION_DURATION), initialAlpha = 0f)
        },
        popExitTransition = {
            fadeOut(tween(ANIMATION_DURATION), targetAlpha = 0f)
        }
    ) {
        // Same body as MyOrdersRoute, so any change to how the screen is wrapped must be made in
        // both places.
        FendevikAppTheme { MyOrdersScreen(navigationHandler = navigationHandler) }
    }
}

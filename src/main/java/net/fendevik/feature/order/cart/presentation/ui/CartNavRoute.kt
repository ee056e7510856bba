/*
 * Adds the cart destination to a navigation graph with fades of ANIMATION_DURATION on every
 * transition, and renders CartRoute inside FendevikAppTheme with the caller's navigationHandler.
 */
package net.fendevik.feature.order.cart.presentation.ui

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.order.CartEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartNavigationHandler
import net.fendevik.feature.order.core.theme.FendevikAppTheme

/**
 * The cart destination; its arguments (cartRestaurant, reOrderData) reach CartViewModel through
 * the SavedStateHandle.
 */
fun NavGraphBuilder.cartRoute(
    navigationHandler: (CartNavigationHandler) -> Unit,
) {
    // The same fade is used for enter, exit, pop-enter and pop-exit, so going back looks the same
    // as going forward.
    composable<CartEntry>(
        enterTransition = { fadeIn(animationSpec = tween(ANIMATION_DURATION)) },
        exitTransition = { fadeOut(animationSpec = tween(ANIMATION_DURATION)) },
        popEnterTransition = { fadeIn(animationSpec = tween(ANIMATION_DURATION)) },
        popExitTransition = { fadeOut(animationSpec = tween(ANIMATION_DURATION)) },
    ) {
        FendevikAppTheme {
            // navigationHandler is passed through untouched, and the cart decides when to call it.
            CartRoute(navigationHandler = navigationHandler)
        }
    }
}

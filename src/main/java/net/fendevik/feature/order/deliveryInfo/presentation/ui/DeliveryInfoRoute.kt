/*
 * Offers two ways to show the delivery-info screen inside the app theme: a plain composable
 * function and a registration on a navigation graph. Both pass the caller's navigation callback to
 * the screen unchanged.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.order.DeliveryInfoEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION
import net.fendevik.feature.order.core.theme.FendevikAppTheme
import net.fendevik.feature.order.deliveryInfo.presentation.ui.manipulator.DeliveryInfoNavigationHandler

@Composable
internal fun DeliveryInfoRoute(
    navigationHandler: (DeliveryInfoNavigationHandler) -> Unit
) {
    FendevikAppTheme {
        DeliveryInfoScreen(navigationHandler = navigationHandler)
    }
}

internal fun NavGraphBuilder.deliveryInfoRoute(
    navigationHandler: (DeliveryInfoNavigationHandler) -> Unit
) {
    // Registers the screen under the type-safe DeliveryInfoEntry route, fading in and out over the
    // same duration both when navigating forward and when popping back.
    composable<DeliveryInfoEntry>(
        enterTransition = { fadeIn(animationSpec = tween(ANIMATION_DURATION)) },
        exitTransition = { fadeOut(animationSpec = tween(ANIMATION_DURATION)) },
        popEnterTransition = { fadeIn(animationSpec = tween(ANIMATION_DURATION)) },
        popExitTransition = { fadeOut(animationSpec = tween(ANIMATION_DURATION)) }
    ) {
        // The theme is applied here as well, so the screen is themed when it is reached through
        // navigation.
        FendevikAppTheme {
            DeliveryInfoScreen(
                navigationHandler = navigationHandler
            )
        }
    }
}

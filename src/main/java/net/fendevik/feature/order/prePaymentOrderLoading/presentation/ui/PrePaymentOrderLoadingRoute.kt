/*
 * Adds the pre-payment order loading destination to a navigation graph, typed by
 * PrePaymentOrderLoadingEntry, fading in and out over ANIMATION_DURATION on both forward and back
 * navigation.
 */
package net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.order.PrePaymentOrderLoadingEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION
import net.fendevik.feature.order.core.theme.FendevikAppTheme
import net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui.manipulator.PrePaymentNavigationHandler

/**
 * The screen that waits for the partner order after a card payment; its arguments reach
 * PrePaymentLoadingViewModel through the SavedStateHandle.
 */
fun NavGraphBuilder.prePaymentOrderLoadingRoute(
    navigationHandler: (PrePaymentNavigationHandler) -> Unit,
) {
    // The type argument builds the route from the entry class, so navigating here takes an entry
    // instance.
    composable<PrePaymentOrderLoadingEntry>(
        enterTransition = { fadeIn(animationSpec = tween(ANIMATION_DURATION)) },
        exitTransition = { fadeOut(animationSpec = tween(ANIMATION_DURATION)) },
        popEnterTransition = { fadeIn(animationSpec = tween(ANIMATION_DURATION)) },
        popExitTransition = { fadeOut(animationSpec = tween(ANIMATION_DURATION)) },
    ) {
        FendevikAppTheme {
            // Receives only the handler; no entry arguments are read at this level.
            PrePaymentLoadingScreen(navigationHandler = navigationHandler)
        }
    }
}

package net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.order.PrePaymentOrderLoadingEntry
import net.fendevik.feature.order.core.theme.FendevikAppTheme
import net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui.manipulator.PrePaymentNavigationHandler

/**
 * The screen that waits for the partner order after a card payment; its arguments reach
 * PrePaymentLoadingViewModel through the SavedStateHandle.
 */
fun NavGraphBuilder.prePaymentOrderLoadingRoute(
    navigationHandler: (PrePaymentNavigationHandler) -> Unit,
) {
    composable<PrePaymentOrderLoadingEntry>(
        enterTransition = { fadeIn(animationSpec = tween(700)) },
        exitTransition = { fadeOut(animationSpec = tween(700)) },
        popEnterTransition = { fadeIn(animationSpec = tween(700)) },
        popExitTransition = { fadeOut(animationSpec = tween(700)) },
    ) {
        FendevikAppTheme {
            PrePaymentLoadingScreen(navigationHandler = navigationHandler)
        }
    }
}

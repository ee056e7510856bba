/*
 * Exposes the count-down screen in two ways: as a standalone composable and as a destination
 * registered on a navigation graph. Both wrap CountDownScreen in FendevikAppTheme. Both pass it
 * the same callback, which receives CountDownNavigationHandler values.
 */
package net.fendevik.feature.order.coutdown.presentation.ui

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.order.CountDownEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION
import net.fendevik.feature.order.core.theme.FendevikAppTheme
import net.fendevik.feature.order.coutdown.presentation.ui.manipulator.CountDownNavigationHandler

/**
 * Applies FendevikAppTheme itself, so the screen is themed even when shown outside the nav graph.
 */
@Composable
fun CountDownScreenRoute(
    navigationHandler: (CountDownNavigationHandler) -> Unit,
) {
    FendevikAppTheme {
        CountDownScreen(navigationHandler = navigationHandler)
    }
}

/**
 * Registers the screen under the CountDownEntry route type, so navigating to a CountDownEntry only
 * resolves once this has been called on the graph.
 */
fun NavGraphBuilder.countDownRoute(
    navigationHandler: (CountDownNavigationHandler) -> Unit,
) {
    // The empty typeMap maps no custom argument types, and the empty deepLinks list means the
    // screen has no deep link. All four transitions are the same ANIMATION_DURATION fade.
    composable<CountDownEntry>(
        typeMap = mapOf(),
        deepLinks = listOf(),
        enterTransition = { fadeIn(animationSpec = tween(ANIMATION_DURATION)) },
        exitTransition = { fadeOut(animationSpec = tween(ANIMATION_DURATION)) },
        popEnterTransition = { fadeIn(animationSpec = tween(ANIMATION_DURATION)) },
        popExitTransition = { fadeOut(animationSpec = tween(ANIMATION_DURATION)) },
    ) {
        FendevikAppTheme {
            CountDownScreen(navigationHandler = navigationHandler)
        }
    }
}

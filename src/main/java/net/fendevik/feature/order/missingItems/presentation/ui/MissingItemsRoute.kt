/*
 * Exposes the missing-items screen in two ways, as a standalone composable and as a
 * navigation-graph destination. Both wrap the same screen in the app theme and pass the navigation
 * callback through unchanged.
 */
package net.fendevik.feature.order.missingItems.presentation.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.order.MissingItemsEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION
import net.fendevik.feature.order.core.theme.FendevikAppTheme
import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemsNavigationHandler

/**
 * Hosts the screen directly, outside a NavGraph, so no transitions are applied.
 */
@Composable
fun MissingItemsScreenRoute(navigationHandler: (MissingItemsNavigationHandler) -> Unit) {
    FendevikAppTheme {
        MissingItemsScreen(navigationHandler = navigationHandler)
    }
}

fun NavGraphBuilder.missingItemsRoute(
    navigationHandler: (MissingItemsNavigationHandler) -> Unit
){
    // Registers the destination by the MissingItemsEntry type. All four transitions fade over the
    // same ANIMATION_DURATION, so entering and popping look the same.
    composable<MissingItemsEntry>(
        enterTransition = { fadeIn(tween(ANIMATION_DURATION)) },
        exitTransition = { fadeOut(tween(ANIMATION_DURATION)) },
        popEnterTransition = { fadeIn(tween(ANIMATION_DURATION)) },
        popExitTransition = { fadeOut(tween(ANIMATION_DURATION)) }
    ) {
        FendevikAppTheme {
            MissingItemsScreen(navigationHandler = navigationHandler)
        }
    }
}

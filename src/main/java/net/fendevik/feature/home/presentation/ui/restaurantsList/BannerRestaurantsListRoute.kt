/*
 * Registers the destination keyed by BannerRestaurantsListEntry and draws it through
 * renderRestaurantsListRoute. The modifier and action callback given to bannerRestaurantsListRoute
 * pass unchanged through BannersRestaurantsListScreen to that renderer. Both default callbacks
 * ignore every action.
 */
package net.fendevik.feature.home.presentation.ui.restaurantsList

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.BannerRestaurantsListEntry
import net.fendevik.feature.home.renderRestaurantsListRoute
import net.fendevik.feature.home.presentation.data.RestaurantsListNavigationAction

@Composable
internal fun BannersRestaurantsListScreen(
    modifier: Modifier = Modifier,
    onAction: (RestaurantsListNavigationAction) -> Unit = ::ignoreScreenAction,
) {
    renderRestaurantsListRoute(
        modifier = modifier,
        onAction = onAction,
    )
}

private fun ignoreScreenAction(
    action: RestaurantsListNavigationAction,
) {
}

fun NavGraphBuilder.bannerRestaurantsListRoute(
    modifier: Modifier = Modifier,
    restaurantsListNavigationAction: (RestaurantsListNavigationAction) -> Unit = ::ignoreRouteAction,
) {
    // All four transitions are fades, so forward and back navigation look alike. With no deep
    // links, the app reaches this destination only by navigating to its entry.
    composable<BannerRestaurantsListEntry>(
        typeMap = emptyMap(),
        deepLinks = emptyList(),
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() },
    ) {
        BannersRestaurantsListScreen(
            modifier = modifier,
            onAction = restaurantsListNavigationAction,
        )
    }
}

/**
 * Default handler that drops every action raised by the list.
 */
private fun ignoreRouteAction(action: RestaurantsListNavigationAction) {}

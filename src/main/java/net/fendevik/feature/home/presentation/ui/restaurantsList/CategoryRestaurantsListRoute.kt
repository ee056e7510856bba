/*
 * Registers the destination keyed by CategoryRestaurantsListEntry and draws it with
 * CategoryRestaurantsListRoute. categoryRestaurantsListRoute hands its modifier and action
 * callback to CategoryRestaurantsListScreen, which forwards the callback as
 * restaurantsListNavigationAction. The no-op defaults let the destination be added without an
 * action handler.
 */
package net.fendevik.feature.home.presentation.ui.restaurantsList

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.CategoryRestaurantsListEntry
import net.fendevik.feature.home.CategoryRestaurantsListRoute
import net.fendevik.feature.home.presentation.data.RestaurantsListNavigationAction

@Composable
internal fun CategoryRestaurantsListScreen(
    modifier: Modifier = Modifier,
    onAction: (RestaurantsListNavigationAction) -> Unit = ::ignoreScreenAction,
) {
    CategoryRestaurantsListRoute(
        modifier = modifier,
        restaurantsListNavigationAction = onAction,
    )
}

/**
 * Screen-level default that discards every action, so the screen can be called without a handler.
 */
private fun ignoreScreenAction(
    action: RestaurantsListNavigationAction,
) {
}

fun NavGraphBuilder.categoryRestaurantsListRoute(
    modifier: Modifier = Modifier,
    restaurantsListNavigationAction: (RestaurantsListNavigationAction) -> Unit = ::ignoreRouteAction,
) {
    // The empty typeMap and deepLinks mean no custom argument types are registered and no external
    // URI opens this screen. Every transition is a fade.
    composable<CategoryRestaurantsListEntry>(
        typeMap = emptyMap(),
        deepLinks = emptyList(),
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() },
    ) {
        CategoryRestaurantsListScreen(
            modifier = modifier,
            onAction = restaurantsListNavigationAction,
        )
    }
}

private fun ignoreRouteAction(action: RestaurantsListNavigationAction) {}

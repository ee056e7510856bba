/*
 * Connects the home feature to navigation: HomeScreen shows HomeRoute directly, and
 * homeScreenRoute adds a graph destination keyed by the HomeEntry type with its four transitions.
 * Both pass the caller's HomeNavigationAction callback inward, so navigation requests leave the
 * feature through it.
 */
package net.fendevik.feature.home.presentation.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.HomeEntry
import net.fendevik.feature.home.HomeEnterTransition
import net.fendevik.feature.home.HomeExitTransition
import net.fendevik.feature.home.HomePopEnterTransition
import net.fendevik.feature.home.HomePopExitTransition
import net.fendevik.feature.home.HomeRouteContent
import net.fendevik.feature.home.HomeRoute
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

/**
 * Can be shown outside a navigation graph, because it forwards its modifier and callback
 * unchanged.
 */
@Composable
fun HomeScreen(
    modifier: Modifier = Modifier,
    navigationAction: (HomeNavigationAction) -> Unit
) {
    HomeRoute(
        modifier = modifier, onNavigationAction = navigationAction
    )
}

fun NavGraphBuilder.homeScreenRoute(
    modifier: Modifier = Modifier,
    navigationAction: (HomeNavigationAction) -> Unit
) {
    // HomeRouteContent runs once, when homeScreenRoute runs, and must return the destination's
    // content lambda that takes an AnimatedContentScope and the NavBackStackEntry.
    composable<HomeEntry>(
        enterTransition = HomeEnterTransition,
        exitTransition = HomeExitTransition,
        popEnterTransition = HomePopEnterTransition,
        popExitTransition = HomePopExitTransition,
        content = HomeRouteContent(
            modifier = modifier,
            onAction = navigationAction
        ),
    )
}

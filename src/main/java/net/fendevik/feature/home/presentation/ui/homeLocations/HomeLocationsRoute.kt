/*
 * Adds the home-locations destination, keyed by the HomeLocationsEntry type, with its four
 * transitions. Its content builds a renderer from the action callback and then invokes it.
 */
package net.fendevik.feature.home.presentation.ui.homeLocations

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.HomeLocationsEntry
import net.fendevik.feature.home.HomeLocationsEnterTransition
import net.fendevik.feature.home.HomeLocationsExitTransition
import net.fendevik.feature.home.HomeLocationsPopEnterTransition
import net.fendevik.feature.home.HomeLocationsPopExitTransition
import net.fendevik.feature.home.HomeLocationsRouteContent
import net.fendevik.feature.home.presentation.data.HomeLocationsNavigationActions

/**
 * The default callback ignores every action, so a caller that leaves it out gets a screen whose
 * navigation requests go nowhere.
 */
fun NavGraphBuilder.userLocationsRoute(
    homeLocationsNavigationActions: (HomeLocationsNavigationActions) -> Unit = {},
) {
    composable<HomeLocationsEntry>(
        enterTransition = HomeLocationsEnterTransition,
        exitTransition = HomeLocationsExitTransition,
        popEnterTransition = HomeLocationsPopEnterTransition,
        popExitTransition = HomeLocationsPopExitTransition
    ) {
        // Each time this lambda runs, it builds the content function and calls it at once, passing
        // on the AnimatedContentScope receiver and the back-stack entry.
        HomeLocationsRouteContent(homeLocationsNavigationActions)(this, it)
    }
}

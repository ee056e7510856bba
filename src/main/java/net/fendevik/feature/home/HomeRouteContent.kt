/*
 * Wraps HomeRoute as a navigation destination's content lambda, ignoring the back stack entry and
 * passing the modifier and navigation callback through unchanged.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

fun HomeRouteContent(
    modifier: Modifier,
    onAction: (HomeNavigationAction) -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    HomeRoute(
        modifier = modifier,
        onNavigationAction = onAction,
    )
}

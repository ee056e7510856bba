/*
 * Wires the grocery store screen into navigation: a direct composable that forwards to the store
 * route, and a nav-graph registration that shows the same content for GroceryEntry with fade
 * transitions.
 */
package net.fendevik.feature.grocery.presentation.ui.grocerystore

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.grocery.GroceryEntry
import net.fendevik.feature.grocery.FadeInEnterTransition
import net.fendevik.feature.grocery.FadeInTransitionSpec
import net.fendevik.feature.grocery.FadeOutTransition
import net.fendevik.feature.grocery.PopExitFadeOutTransition
import net.fendevik.feature.grocery.GroceryStoreRouteContent
import net.fendevik.feature.grocery.GroceryStoreScreenRoute
import net.fendevik.feature.grocery.presentation.ui.core.manipulator.GroceryNavigationAction

@Composable
fun GroceryStore(
    modifier: Modifier = Modifier,
    navigationAction: (GroceryNavigationAction) -> Unit
) {
    GroceryStoreScreenRoute(
        modifier = modifier,
        onNavigate = navigationAction
    )
}

fun NavGraphBuilder.storeGroceryScreenRoute(
    modifier: Modifier = Modifier,
    navigate: (GroceryNavigationAction) -> Unit = {}
) {
    // Registers a destination keyed by the GroceryEntry type; back-navigation uses its own enter
    // and exit specs, separate from the forward ones.
    composable<GroceryEntry>(
        enterTransition = FadeInTransitionSpec,
        exitTransition = FadeOutTransition,
        popEnterTransition = FadeInEnterTransition,
        popExitTransition = PopExitFadeOutTransition
    ) {
        // Passes the animated content scope and the back-stack entry on to content; with the
        // default navigate, every action is ignored.
        GroceryStoreRouteContent(
            modifier = modifier,
            onAction = navigate
        ).content(this, it)
    }
}

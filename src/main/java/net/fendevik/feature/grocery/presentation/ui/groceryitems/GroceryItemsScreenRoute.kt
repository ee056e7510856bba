/*
 * Registers the grocery items destination in a navigation graph and renders its screen. Every
 * navigation request the screen raises goes straight to the caller's callback, and nothing here
 * handles it.
 */
package net.fendevik.feature.grocery.presentation.ui.groceryitems

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.grocery.GroceryItemsEntry
import net.fendevik.feature.grocery.GroceryItemsScreenRoute
import net.fendevik.feature.grocery.presentation.ui.core.manipulator.GroceryNavigationAction

@Composable
fun GroceryItemScreen(
    modifier: Modifier = Modifier,
    navigationAction: (GroceryNavigationAction) -> Unit
) {
    GroceryItemsScreenRoute(modifier = modifier, onNavigate = navigationAction)
}

fun NavGraphBuilder.groceryItemsScreenRoute(
    navigate: (GroceryNavigationAction) -> Unit
) {
    // The GroceryItemsEntry type selects this destination, so navigating with an instance of it
    // opens this screen. All four transitions fade, whether going forward or back.
    composable<GroceryItemsEntry>(
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() },
    ) {
        // Only the callback is forwarded, so the screen gets the default Modifier.
        GroceryItemScreen(navigationAction = navigate)
    }
}

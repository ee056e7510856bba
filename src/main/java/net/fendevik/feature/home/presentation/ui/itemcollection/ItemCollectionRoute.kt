/*
 * Connects the item-collection feature: ItemCollectionScreen shows ItemCollectionRoute, and
 * itemCollectionRoute adds a destination keyed by ItemCollectionEntry with its four transitions.
 * Both default the action callback to a no-op, so actions are dropped unless a handler is passed.
 */
package net.fendevik.feature.home.presentation.ui.itemcollection

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.ItemCollectionEntry
import net.fendevik.feature.home.ItemCollectionComposable
import net.fendevik.feature.home.ItemCollectionEnterTransition
import net.fendevik.feature.home.ItemCollectionExitTransition
import net.fendevik.feature.home.ItemCollectionPopEnterTransition
import net.fendevik.feature.home.ItemCollectionPopExitTransition
import net.fendevik.feature.home.ItemCollectionRoute
import net.fendevik.feature.home.presentation.data.ItemCollectionNavigationAction

@Composable
fun ItemCollectionScreen(
    modifier: Modifier = Modifier,
    onAction: (ItemCollectionNavigationAction) -> Unit = {}
) {
    ItemCollectionRoute(itemCollectionNavigationAction = onAction)
}

fun NavGraphBuilder.itemCollectionRoute(
    itemCollectionNavigationAction: (ItemCollectionNavigationAction) -> Unit = {}
) {
    composable<ItemCollectionEntry>(
        enterTransition = ItemCollectionEnterTransition,
        exitTransition = ItemCollectionExitTransition,
        popEnterTransition = ItemCollectionPopEnterTransition,
        popExitTransition = ItemCollectionPopExitTransition
    ) {
        // Inside run, this is the value that ItemCollectionComposable returns, and it is still the
        // destination's NavBackStackEntry. Only the entry is passed on; the AnimatedContentScope
        // receiver is not.
        ItemCollectionComposable(itemCollectionNavigationAction).run { invoke(it) }
    }
}

package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import net.fendevik.core.navigation.entry.ItemCollectionEntry
import net.fendevik.feature.home.presentation.data.ItemCollectionNavigationAction

/**
 * Content of the item collection route.
 *
 * @param content Callback handed to [ItemCollectionRoute].
 */
class ItemCollectionComposable(private val content: (ItemCollectionNavigationAction) -> Unit) {
    /**
     * Declared on AnimatedContentScope, so it can only be called from inside an animated content
     * block.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(
        navBackStackEntry: NavBackStackEntry
    ) {
        // The route arguments are read but not used.
        navBackStackEntry.toRoute<ItemCollectionEntry>()
        // The content callback is forwarded the same way, whatever the route arguments hold.
        ItemCollectionRoute(itemCollectionNavigationAction = content)
    }
}

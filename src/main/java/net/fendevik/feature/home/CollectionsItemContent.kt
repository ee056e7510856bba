/*
 * Turns home screen state into one lazy-list item. renderItem passes the collections loading flag
 * and the collections list from the held state, together with the navigation and event callbacks
 * and the shared list state, to RoundedAttributesList.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

internal class CollectionsItemContent(
    private val restaurantsState: HomeScreenState,
    private val onSelect: (HomeNavigationAction) -> Unit,
    private val onAction: (HomeEvent) -> Unit,
    private val listState: LazyListState
) {
    /**
     * As a LazyItemScope extension, this can only be called inside a lazy-list item block.
     */
    @Composable
    fun LazyItemScope.renderItem() {
        RoundedAttributesList(
            isLoading = restaurantsState.isCollectionsLoading,
            attributesGroupsItem = restaurantsState.collectionsList,
            onNavigation = onSelect,
            onEvent = { onAction(it) },
            listState = listState
        )
    }
}

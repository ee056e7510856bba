/*
 * Lays out global search results as a column: when a vertical tab is selected, a tab row and that
 * tab's sub-tabs come first, then the result content. The content shows a shimmer while loading
 * and the paged list once loaded. It sends the list scroll position out through onEvent when it
 * leaves composition and reads it back from SearchScreenState when items arrive.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import net.fendevik.feature.search.presentation.data.SearchNavigationAction

@Composable
internal fun GlobalSearchResultScreen(
    modifier: Modifier = Modifier,
    searchScreenState: SearchScreenState,
    globalSearchPaginationState: LazyPagingItems<UiSectionItemData>,
    onEvent: (SearchContentEvent) -> Unit,
    searchNavigationAction: (SearchNavigationAction) -> Unit,
) {
    val uiVerticalTabs = searchScreenState.uiVerticalTabs
    val selectedVerticalTab = searchScreenState.selectedVerticalTab

    val state = rememberLazyListState()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no selected tab, neither tab row is drawn and only the content follows.
        selectedVerticalTab?.let { selectedTab ->
            if (uiVerticalTabs.isNotEmpty() && uiVerticalTabs.size > 1) {
                DynamicSearchTabs(
                    searchVerticalTabs = uiVerticalTabs,
                    selectedTab = selectedTab,
                    onEvent = {
                        onEvent(it)
                    }
                )
            }
            SubSearchTabs(selectedTab,
                onEvent = {
                    onEvent(it)
                })
        }
        GlobalSearchResultContent(
            state = state,
            searchScreenState = searchScreenState,
            items = globalSearchPaginationState,
            onEvent = onEvent,
            searchNavigationAction = searchNavigationAction
        )
    }
}

@Composable
private fun GlobalSearchResultContent(
    modifier: Modifier = Modifier,
    state: LazyListState,
    searchScreenState: SearchScreenState,
    items: LazyPagingItems<UiSectionItemData>,
    onEvent: (SearchContentEvent) -> Unit,
    searchNavigationAction: (SearchNavigationAction) -> Unit,
) {
    // Keyed on Unit, so the save runs once, when the content leaves composition, and reports the
    // last first-visible index and offset.
    DisposableEffect(Unit) {
        onDispose {
            onEvent(
                SearchContentEvent.OnSaveListState(
                    scrollIndex = state.firstVisibleItemIndex,
                    scrollOffset = state.firstVisibleItemScrollOffset
                )
            )
        }
    }
    // Keyed on whether any items exist, so it runs on entry and again whenever the count crosses
    // zero. For example, when the first page takes the count from 0 to 20, it scrolls to the
    // stored index and offset.
    LaunchedEffect(items.itemCount > 0) {
        state.scrollToItem(
            searchScreenState.globalSearchScrollIndex,
            searchScreenState.globalSearchScrollOffset
        )
    }
    // Loading takes precedence over loaded, and when both are false nothing is drawn under the
    // tabs.
    if (searchScreenState.isGlobalResultLoading) {
        // Even section ids get the menu-item shimmer and odd ones the restaurants shimmer, so id 3
        // gives RestaurantsShimmer.
        if (searchScreenState.globalSearchSectionId % 2 == 0) RestaurantMenuItemShimmer()
        else RestaurantsShimmer()
    } else if (searchScreenState.globalResultLoaded) {
        GlobalSearchList(
            modifier = modifier,
            state = state,
            items = items,
            onEvent = onEvent,
            searchNavigationAction = searchNavigationAction,
            searchScreenState = searchScreenState
        )
    }
}

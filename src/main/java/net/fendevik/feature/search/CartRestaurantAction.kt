package net.fendevik.feature.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.paging.compose.LazyPagingItems
import net.fendevik.feature.search.presentation.data.SearchNavigationAction

/**
 * Composable responsible for rendering the main content of the search screen based on
 * the current UI state, including recent searches and global search results.
 */
internal class CartRestaurantAction(
    private val pagingItems: LazyPagingItems<UiSectionItemData>,
    private val onEvent: (SearchContentEvent) -> Unit,
    private val onNavigate: (SearchNavigationAction) -> Unit,
    private val uiState: SearchScreenState
) {
    companion object {
        /**
         * Dispatches an event to the event handler when the user submits a new search query.
         * @param onEvent The callback to handle search-related events.
         * @param query The submitted search string.
         */
        @JvmStatic
        fun emitQueryChange(onEvent: (SearchContentEvent) -> Unit, query: String) {
            onEvent(OnSearchQueryChanged(query))
        }

        /**
         * Triggers the [ClearHistoryEvent] through the event dispatcher
         * to clear the user's search history.
         * @param onEvent The callback to handle search-related events.
         */
        @JvmStatic
        fun emitClear(onEvent: (SearchContentEvent) -> Unit) {
            onEvent(ClearHistoryEvent)
        }
    }
    /**
     * The operator lets an instance be called like a composable, for example action(innerPadding).
     */
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues,
    ) = renderContent(innerPadding)

    @Composable
    private fun renderContent(
        innerPadding: PaddingValues,
    ) {
        // Padding is applied after fillMaxSize, so content fills the space left inside
        // innerPadding.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {
            // Exactly one screen is shown: search history while isGlobalSearching is false,
            // otherwise the paged results. pagingItems and onNavigate are only read in the
            // results branch.
            if (!uiState.isGlobalSearching) {
                // Choosing a recent search sends the same OnSearchQueryChanged event that
                // emitQueryChange always builds, rather than an event of its own.
                RecentSearchComposables.RecentSearchScreen(
                    recentSearches = uiState.searchHistory,
                    onSearchItemClick = { query -> emitQueryChange(onEvent, query) },
                    onDeleteAllClick = { emitClear(onEvent) }
                )
            } else {
                GlobalSearchResultScreen(
                    searchScreenState = uiState,
                    globalSearchPaginationState = pagingItems,
                    onEvent = onEvent,
                    searchNavigationAction = onNavigate
                )
            }
        }
    }
}

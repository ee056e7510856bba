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

/**
 * Composable responsible for rendering the main content of the search screen based on
 * the current UI state, including recent searches and global search results.
 */
class CartRestaurantAction(
    private val pagingItems: LazyPagingItems<SearchData>,
    private val onEvent: (Event) -> Unit,
    private val onItemClick: (SearchData) -> Unit,
    private val uiState: SearchScreenState
) {
    companion object {
        /**
         * Dispatches an event to the event handler when the user submits a new search query.
         * @param onEvent The callback to handle search-related events.
         * @param query The submitted search string.
         */
        @JvmStatic
        fun emitQueryChange(onEvent: (Event) -> Unit, query: String) {
            onEvent(SearchEvent.OnSearchQueryChanged(query))
        }

        /**
         * Triggers the [AppEvent.ClearHistoryEvent] through the event dispatcher
         * to clear the user's search history.
         * @param onEvent The callback to handle search-related events.
         */
        @JvmStatic
        fun emitClear(onEvent: (Event) -> Unit) {
            onEvent(AppEvent.ClearHistoryEvent)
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
            // otherwise the paged results. pagingItems and onItemClick are only read in the
            // results branch.
            if (!uiState.isGlobalSearching) {
                // Choosing a recent search sends the same OnSearchQueryChanged event that
                // emitQueryChange always builds, rather than an event of its own.
                RecentSearchComposables.RecentSearchScreen(
                    recentSearches = uiState.searchHistory,
                    onSubmitQuery = { query -> emitQueryChange(onEvent, query) },
                    onClearHistory = { emitClear(onEvent) }
                )
            } else {
                GlobalSearchResultComposables.globalSearchResultScreen(
                    uiState = uiState,
                    pagingItems = pagingItems,
                    onEvent = onEvent,
                    onItemClick = onItemClick
                )
            }
        }
    }
}

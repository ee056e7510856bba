/*
 * Scrolls the list instantly, without animation, to the global search index and offset stored in
 * the state.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun SearchScrollToItemLambda(
    listState: LazyListState,
    uiState: SearchScreenState
) {
    listState.scrollToItem(
        uiState.globalSearchScrollIndex,
        uiState.globalSearchScrollOffset
    )
}

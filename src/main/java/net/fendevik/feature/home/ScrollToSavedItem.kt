package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls the list back to the position saved in [HomeScreenState].
 */
class ScrollToSavedItem(
    private val listState: LazyListState,
    private val scrollPosition: HomeScreenState
) {
    /**
     * Jumps without animation to the stored grocery index and pixel offset from HomeScreenState.
     */
    suspend operator fun invoke() {
        listState.scrollToItem(
            index = scrollPosition.groceryScrollIndex,
            scrollOffset = scrollPosition.groceryScrollOffset
        )
    }
}

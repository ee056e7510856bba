/*
 * Animates a LazyListState to the menu section index held in MenuItemDetailsState; call it from a
 * coroutine.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.lazy.LazyListState

class ScrollToItemCoroutine(
    private val listState: LazyListState,
    private val uiState: MenuItemDetailsState
) {

    suspend fun scrollToItem() {
        // A missing index scrolls to the top, index 0.
        val currentIndex = uiState.menuSectionIndex ?: 0
        listState.animateScrollToItem(index = currentIndex)
    }
}

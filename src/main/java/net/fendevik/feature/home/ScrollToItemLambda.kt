/*
 * Animates a lazy list to the filter tag whose id equals itemId.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyListState

private class ScrollToItemLambda(
    private val items: List<FilterTag>,
    private val listState: LazyListState,
    private val itemId: Int
) {
    suspend operator fun invoke() {
        val index = items.indexOfFirst { it.id == itemId }
        // With no match, indexOfFirst gives -1, so the list scrolls to the top.
        listState.animateScrollToItem(if (index < 0) 0 else index)
    }
}

package net.fendevik.feature.menu

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToItemEffect(
    listState: LazyListState,
    indexMap: Map<Int, Int>,
    itemKey: Int
) {
    // A missing key falls back to 0, so the list scrolls to item 1.
    val index = indexMap[itemKey] ?: 0
    // Scrolls to the item one past the mapped index
    listState.scrollToItem(index + 1)
}

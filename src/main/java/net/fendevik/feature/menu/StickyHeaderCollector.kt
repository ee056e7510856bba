/*
 * Turns each list layout pass into a ScrollTabInfo for a menu whose sections map to tabs. Each
 * emit reads the list state itself, picks the item with the largest visible height, maps it to a
 * tab through the header index map, and sends the result downstream.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

class StickyHeaderCollector(
    val downstream: FlowCollector<ScrollTabInfo>,
    val listState: LazyListState,
    val headerIndexState: State<Map<Int, Int>>,
) : FlowCollector<LazyListLayoutInfo> {
    override suspend fun emit(value: LazyListLayoutInfo) {
        val map = headerIndexState.value
        val itemsInfo = listState.layoutInfo.visibleItemsInfo
        val layoutInfo = listState.layoutInfo

        // Pick the visible item with the largest visible height; the first one wins ties.
        var mostVisibleItem: LazyListItemInfo? = null
        if (itemsInfo.isNotEmpty()) {
            mostVisibleItem = itemsInfo.first()

            if (itemsInfo.size > 1) {
                // Visible height is the item's span clipped to the viewport; for example, offset
                // -30, size 100 and viewport end 500 give min(70, 500) - max(-30, 0) = 70.
                var maxVisibleHeight =
                    (
                        minOf(
                            mostVisibleItem.offset + mostVisibleItem.size,
                            layoutInfo.viewportEndOffset,
                        ) - maxOf(mostVisibleItem.offset, 0)
                    )
                        .coerceAtLeast(0)

                for (i in 1 until itemsInfo.size) {
                    val currentItem = itemsInfo[i]
                    val currentVisibleHeight = (
                        minOf(
                            currentItem.offset + currentItem.size,
                            layoutInfo.viewportEndOffset,
                        ) - maxOf(currentItem.offset, 0)
                    )
                        .coerceAtLeast(0)

                    // The strict comparison keeps the earlier item when heights are equal.
                    if (maxVisibleHeight < currentVisibleHeight) {
                        maxVisibleHeight = currentVisibleHeight
                        mostVisibleItem = currentItem
                    }
                }
            }
        }

        // An empty list of visible items falls back to index 0.
        val middleVisibleItemIndex = mostVisibleItem?.index ?: 0

        val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
        // When the final item is on screen, the highest tab key is chosen even if the last section
        // never becomes the most visible one.
        val isLastSegment = lastVisibleItem?.index == listState.layoutInfo.totalItemsCount - 1

        val currentTabIndex = if (isLastSegment) {
            map.keys.maxOrNull() ?: 0
        } else {
            // This relies on the map's entries iterating in ascending header order; with {0:0,
            // 1:5, 2:12} and item 7, the last entry with value at most 7 gives tab 1.
            map.entries
                .lastOrNull { it.value <= middleVisibleItemIndex }?.key ?: 0
        }

        // One less than the first visible index, clamped so it never goes below 0.
        val calculatedFirstVisible = maxOf(listState.firstVisibleItemIndex - 1, 0)

        downstream.emit(
            ScrollTabInfo(
                calculatedFirstVisible,
                currentTabIndex,
                isLastSegment,
            ),
        )
    }
}

/*
 * Reads each grid layout snapshot to choose the current section header and writes it into shared
 * Compose state. previousFirstIndex carries the last first-visible index between emissions so
 * upward scrolling can be detected.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

class StickyHeaderTracker(val gridState: LazyGridState, val previousFirstIndex: Ref.IntRef, val headerOffsets: State<Map<Int, Int>>, val currentSection: MutableIntState, val autoScrollEnabled: MutableState<Boolean>) : FlowCollector<LazyGridLayoutInfo> {
    override suspend fun emit(value: LazyGridLayoutInfo) {
        val visibleItems = value.visibleItemsInfo
        // Visible height is clamped to the viewport: an item at y=-40 with height 100 counts 60
        // pixels, and one at y=700 with height 200 in an 800-pixel viewport counts 100.
        val anchorItem = visibleItems.maxByOrNull { item ->
            val itemBottom = item.offset.y + item.size.height
            val visibleBottom = minOf(itemBottom, value.viewportEndOffset)
            val visibleTop = maxOf(item.offset.y, 0)
            visibleBottom - visibleTop
        }
        val anchorIndex = anchorItem?.index ?: 0
        val isLastVisible = visibleItems.lastOrNull()?.index == value.totalItemsCount - 1

        val offsets = headerOffsets.value
        val activeHeaderIndex = when {
            // Once the last item shows, the highest header key wins, so a short final section that
            // never holds the anchor still becomes current; otherwise the last entry at or before
            // the anchor is taken, relying on entry order.
            isLastVisible -> offsets.keys.maxOrNull() ?: 0
            else -> offsets.entries
                .lastOrNull { (_, headerOffset) ->
                    headerOffset <= anchorIndex
                }
                ?.key ?: 0
        }

        val currentFirstIndex = gridState.firstVisibleItemIndex

        val nearTop = currentFirstIndex == 0 || currentFirstIndex == currentSection.intValue

        // Turn auto-scroll off when the first visible index moves back, unless the end is visible
        if (currentFirstIndex < previousFirstIndex.element && !isLastVisible) {
            autoScrollEnabled.value = false
        }

        // Follow the visible section only while auto-scroll is off
        if (!autoScrollEnabled.value) {
            // Near the top the first visible index itself becomes the section; otherwise the
            // header is written only when it changed.
            if (nearTop) {
                currentSection.intValue = currentFirstIndex
            } else if (activeHeaderIndex != currentSection.intValue) {
                currentSection.intValue = activeHeaderIndex
            }
        }

        // Stored last so the next emission compares against this frame's first index.
        previousFirstIndex.element = currentFirstIndex
    }
}

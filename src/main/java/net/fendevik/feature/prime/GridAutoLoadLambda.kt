/*
 * Scrolls a lazy grid forward without end and appends more items once the view nears the end of
 * the list, so the grid keeps scrolling.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState

internal class GridAutoLoadLambda(
    private val gridState: LazyGridState,
    private val items: List<PrimeItem>,
    private val itemsState: MutableState<List<PrimeItem>>
) {
    suspend operator fun invoke() {
        // The loop has no exit of its own and ends only when the calling coroutine is cancelled
        // while it is suspended in the scroll.
        while (true) {
            // Float.MAX_VALUE asks for as far as possible; each pass animates linearly for 500 ms
            // and stops early at the list end.
            gridState.animateScrollBy(
                value = Float.MAX_VALUE,
                animationSpec = tween(500, easing = LinearEasing)
            )
            // With 20 items, nothing is appended while the first visible index is below 15.
            if (gridState.firstVisibleItemIndex < itemsState.value.size - 5) continue
            // A new list is assigned, so the state change is seen.
            itemsState.value = itemsState.value + itemsToAppend(items)
        }
    }
}

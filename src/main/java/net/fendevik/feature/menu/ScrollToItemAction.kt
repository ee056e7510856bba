/*
 * Animates a list state to a fixed item index; scroll() suspends until the animation finishes.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.lazy.LazyListState

internal class ScrollToItemAction(
    private val state: LazyListState,
    private val index: Int,
) {
    suspend fun scroll() {
        state.animateScrollToItem(index)
    }
}

/*
 * Suspends while animating the list to event.menuSectionIndex, or to the first item when that
 * index is null.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToItemEffect(state: LazyListState, event: MenuItemDetailsState) {
    state.animateScrollToItem(index = event.menuSectionIndex ?: 0)
}

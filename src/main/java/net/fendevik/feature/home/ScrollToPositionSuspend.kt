/*
 * Scrolls a lazy list to the restaurant index and offset held in HomeScreenState.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun LazyListState.scrollToPosition(
    holder: HomeScreenState
) {
    scrollToItem(holder.restaurantsScrollIndex, holder.restaurantsScrollOffset)
}

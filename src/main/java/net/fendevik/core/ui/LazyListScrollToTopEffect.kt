/*
 * Jumps the list to its first item without animation, so it must be called from a coroutine.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.lazy.LazyListState

suspend fun LazyListScrollToTopEffect(listState: LazyListState) {
    listState.scrollToItem(0)
}

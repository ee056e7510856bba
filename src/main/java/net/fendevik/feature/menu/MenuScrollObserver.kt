package net.fendevik.feature.menu

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Follows the list layout and keeps the index of the header at the top of the list
 * and the sticky header offset up to date.
 */
internal suspend fun MenuScrollObserver(
    listState: LazyListState,
    headerIndexesState: State<Map<Int, Int>>,
    stickyIndexState: MutableIntState,
    stickyOffsetState: MutableState<Float>,
) {
    val layoutInfoFlow =
        snapshotFlow {
            listState.layoutInfo
        }

    // distinctUntilChanged means the collect block runs only when the sticky header index changes.
    // The offset below is updated at those moments, not on every scroll frame.
    layoutInfoFlow
        .map { layoutInfo ->
            val firstVisibleIndex =
                layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: listState.firstVisibleItemIndex
            // Last header placed at or above the first visible item
            headerIndexesState.value.values
                .filter { it <= firstVisibleIndex }
                .maxOrNull() ?: 0
        }.distinctUntilChanged()
        .collect { index ->
            stickyIndexState.intValue = index
            // Header 0 never changes the offset. On the header itself the offset is its scroll
            // offset; on the item right after it, the negated offset.
            if (listState.firstVisibleItemIndex == index && index != 0) {
                stickyOffsetState.value = listState.firstVisibleItemScrollOffset.toFloat()
            } else if (listState.firstVisibleItemIndex == index + 1 && index != 0) {
                stickyOffsetState.value = -listState.firstVisibleItemScrollOffset.toFloat()
            }
        }
}

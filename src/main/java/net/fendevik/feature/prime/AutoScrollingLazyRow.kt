/*
 * Shows a list in a fixed-column vertical grid that is drawn rotated 180 degrees, and advances it
 * on a timer so it keeps scrolling. Items are wrapped in UniqueWrapper so repeated entries get
 * distinct keys, and short lists are padded to ten. Every 3666 ms a coroutine scrolls 270 pixels,
 * or, once the first visible index passes the middle, drops the older half, appends a fresh copy
 * of the list and jumps back.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun AutoScrollingLazyRow(
    list: List<Any>,
    columns :Int = 4,
    modifier: Modifier = Modifier,
    itemContent: @Composable (item: Any?) -> Unit

    ) {

    val lazyGradeListState = rememberLazyGridState()
    val coroutineScope = rememberCoroutineScope()

    // Rebuilt whenever the list changes; an empty list stays empty, and a short one is padded to
    // ten.
    val itemList = remember(list) { mutableStateOf(list.wrapItemsToMinimum()) }

    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        state = lazyGradeListState,
        modifier = modifier
            .rotate(180f),
    ) {

        itemsIndexed(
            items = itemList.value,
            key = { _, item ->
                item.uniqueId // Unique key for each item
            }
        ) { _, item ->
            itemContent(item.item)
        }
    }
    LaunchedEffect(list) {
        while (true) {
            delay(3666) // Adjust scrolling delay as needed
            coroutineScope.launch {
                // Skips the tick while the user drags or flings, and stops advancing once the grid
                // reaches its end.
                if (!lazyGradeListState.isScrollInProgress && lazyGradeListState.canScrollForward) {
                    val visibleItemIndex = lazyGradeListState.firstVisibleItemIndex
                    // Example: with 10 items, half is 5; at first visible index 6 the list becomes
                    // the last 5 plus 10 new wrappers, 15 in all, and the grid jumps to index 7.
                    if (visibleItemIndex > itemList.value.size / 2) {
                        itemList.value =
                            itemList.value.takeLast(itemList.value.size / 2)
                                .toMutableList()
                                .also { it.addAll(list.map { item -> UniqueWrapper(item) }) }
                        if (itemList.value.size - 8 > 0) lazyGradeListState.scrollToItem(itemList.value.size - 8)
                    } else {
                        lazyGradeListState.scrollBy(270f)
                    }
                }
            }
        }
    }
}

// Extension function for repeatable item list
private fun List<Any?>.wrapItemsToMinimum(): MutableList<UniqueWrapper> {

    val mainList = this.map {
        UniqueWrapper(it)
    }.toMutableList()

    // An empty list is returned empty, and one of ten or more is only wrapped; [a, b, c] becomes
    // a, b, c, a, b, c, a, b, c, a.
    if (isNotEmpty() && size < 10) {
        var index = 0
        while (mainList.size < 10) {
            if (index >= size) index = 0
            mainList.add(UniqueWrapper(this[index]))
            index++
        }
    }
    return mainList
}


/**
 * Each construction draws a fresh UUID by default, so wrappers of equal items stay unequal and
 * serve as distinct grid keys.
 */
data class UniqueWrapper(
    val item: Any? = null,
    val uniqueId: String = java.util.UUID.randomUUID().toString()
) {
    // The names UniqueWrapper.kt gives the same two values.
    val payload: Any? get() = item
    val id: String get() = uniqueId
}

/*
 * Fading scroll-to-top button for a lazy list that is visible while isScrollingUp reports upward
 * scrolling. isScrollingUp compares the first visible index and offset with values kept from its
 * previous evaluation, then overwrites them, so each read reflects only the latest scroll change.
 */
package net.fendevik.core.ui.sharedcomponent.buttons

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import kotlinx.coroutines.launch

@Composable
fun LazyListState.GoToTopButton() {
    // Remember if the scrolling is up or down
    val scrollingUp = isScrollingUp()
    val coroutineScope = rememberCoroutineScope()
    AnimatedVisibility(visible = scrollingUp, enter = fadeIn(), exit = fadeOut()) {
        // The scroll is a suspend call, so it runs in the composition-bound scope and animates to
        // the first item.
        Card(onClick = { coroutineScope.launch { this@GoToTopButton.animateScrollToItem(0) } }) {
            Icon(imageVector = Icons.Filled.KeyboardArrowUp, contentDescription = null)
        }
    }
}

@Composable
fun LazyListState.isScrollingUp(threshold: Int = 10, ignoreThreshold: Boolean = false): Boolean {
    // Remembered per list state, so a new state object starts from a fresh baseline.
    var previousIndex by remember(this) { mutableIntStateOf(firstVisibleItemIndex) }
    var previousScrollOffset by remember(this) { mutableIntStateOf(firstVisibleItemScrollOffset) }
    return remember(this) {
        derivedStateOf {
            // Past threshold items, the threshold stops hiding the result. For example, with the
            // default of 10, index 11 counts and index 5 does not.
            val shouldIgnoreThreshold = ignoreThreshold || firstVisibleItemIndex > threshold
            val isScrollingUp = if (previousIndex != firstVisibleItemIndex) {
                previousIndex > firstVisibleItemIndex
            } else {
                // On the same item, an unchanged or smaller offset counts as up, so a resting list
                // reads as scrolling up.
                previousScrollOffset >= firstVisibleItemScrollOffset
            }
            val scrollingUp = if (ignoreThreshold) {
                isScrollingUp
            } else {
                isScrollingUp && shouldIgnoreThreshold
            }
            previousIndex = firstVisibleItemIndex
            previousScrollOffset = firstVisibleItemScrollOffset
            scrollingUp
        }
    }.value
}

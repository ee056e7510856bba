/*
 * Turns scroll changes of a lazy list into a stream of (item index, pixel offset) pairs. It hands
 * them to a velocity collector that shares three mutable states with the caller: a threshold, the
 * last scroll time and a scroll distance.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.snapshotFlow

/**
 * Collects the [listState] scroll position (index + offset) as a [snapshotFlow] and forwards each
 * emission to [ScrollVelocityCollector].
 */
internal class ScrollPositionTracker(
    private val listState: LazyListState,
    private val thresholdState: MutableFloatState,
    private val lastScrollTimeState: MutableLongState,
    private val scrollDistanceState: MutableFloatState,
) {
    /**
     * Suspends until the calling coroutine is cancelled, because collecting a snapshotFlow does
     * not complete on its own.
     */
    suspend fun run() {
        // Consecutive equal pairs are not emitted, so scrolling within one item still emits
        // because its offset changes.
        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
            .collect(
                ScrollVelocityCollector(thresholdState, lastScrollTimeState, scrollDistanceState)
            )
    }
}

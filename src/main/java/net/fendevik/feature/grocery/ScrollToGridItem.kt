/*
 * Suspend function object that waits 100 milliseconds and then jumps the grid to the fixed index
 * without animation; the scope argument is unused.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ScrollToGridItem(
    private val gridState: LazyGridState,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100)
        gridState.scrollToItem(index = index)
    }
}

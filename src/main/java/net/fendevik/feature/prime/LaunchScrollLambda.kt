/*
 * Starts the endless grid auto-scroll in a new coroutine on the given scope, so the call returns
 * at once and the scroll runs until that scope is cancelled.
 */
package net.fendevik.feature.prime

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.grid.LazyGridState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchScrollLambda(
    private val scope: CoroutineScope,
    private val gridState: LazyGridState,
    private val items: List<PrimeItem>,
    private val itemsState: MutableState<List<PrimeItem>>
) {
    operator fun invoke() {
        scope.launch {
            GridAutoLoadLambda(gridState, items, itemsState)()
        }
    }
}

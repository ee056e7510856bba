/*
 * Watches the grid's layout info as a flow and hands each changed layout to a StickyHeaderTracker
 * collector, along with the shared state it may update.
 */
package net.fendevik.feature.grocery

import kotlin.jvm.internal.Ref
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun GridScrollCollector(
    gridState: LazyGridState,
    layoutInfoState: State<Map<Int, Int>>,
    firstVisibleIndex: MutableIntState,
    visibleState: MutableState<Boolean>
) {
    // Mutable box kept across emissions so the tracker can hold a value between layouts; it starts
    // at 0.
    val lastFirst = Ref.IntRef()
    snapshotFlow { gridState.layoutInfo }
        .distinctUntilChanged()
        .collect(StickyHeaderTracker(gridState, lastFirst, layoutInfoState, firstVisibleIndex, visibleState))
}

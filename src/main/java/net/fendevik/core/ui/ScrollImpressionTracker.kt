/*
 * Records one scroll sample: it stores the absolute offset and the given direction, and stamps a
 * start time once the offset is within the threshold.
 */
package net.fendevik.core.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import net.fendevik.core.ui.presentation.data.ScrollDirectionEnum
import kotlin.math.abs

fun ScrollImpressionTracker(
    direction: ScrollDirectionEnum, threshold: Long, offsetState: State<Float
    >, offsetPx: MutableFloatState,
    directionState: MutableState<ScrollDirectionEnum>,
    scrollStartTime: MutableState<Long?>
) {
    val now = System.currentTimeMillis()
    offsetPx.floatValue = abs(offsetState.value)
    directionState.value = direction

    // With threshold 100 and an offset of -40, abs gives 40 ≤ 100, so now is stored if no start
    // time exists; an existing start time is never overwritten here.
    if (abs(offsetState.value) <= threshold && scrollStartTime.value == null) {
        scrollStartTime.value = now
    }
}

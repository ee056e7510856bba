package com.fendevik.evolv.components.list

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel

/**
 * Runs after each composition of a list item's constraint content (see
 * ListItemConstraintLayoutContent). The first run, while start and end are still unset (NaN),
 * settles both on the starting point; every later run tells the layout through the channel that
 * the constraints of [scope] were emitted again, so it can move from start to end.
 */
internal class ListItemConstraintEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Float>,
    private val end: MutableState<Float>,
    private val channel: Channel<Unit>,
) : () -> Unit {
    override fun invoke() {
        if (start.value.isNaN() || end.value.isNaN()) {
            start.value = 0f
            end.value = start.value
        } else {
            channel.trySend(Unit)
        }
    }
}

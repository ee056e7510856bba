/*
 * Writes the given error, which may be null, into the handler's state by copying the current state
 * and pushing the copy back.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

internal class ErrorStateCollector(private val stateHolder: HomeEventHandler) {

    suspend fun collect(collector: FlowCollector<*>, error: FendevikError?) {
        stateHolder.updateState(
            stateHolder.currentState().copy(
                error = error
            )
        )
    }
}

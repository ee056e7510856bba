/*
 * A suspend function object used when a flow fails: it writes the error into the delegate's
 * current state and clears loading, without using the collector.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.core.common.data.FendevikError

class CatchErrorHandler(private val stateHolder: PrimeGiftPlansDelegate) : suspend (FlowCollector<*>, FendevikError) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: FendevikError) {
        val currentState = stateHolder.getCurrentState()
        stateHolder.updateState { currentState.copy(error = error, isLoading = false) }
    }
}

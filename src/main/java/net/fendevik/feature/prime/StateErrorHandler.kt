package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

/**
 * Flow error handler: stops the loading and stores the error in the state.
 */
class StateErrorHandler(
    private val handler: PrimeStateHandler
) : suspend (FlowCollector<*>, FendevikError) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: FendevikError) {
        // Turns loading off and records the error; the other state fields carry over.
        handler.onStateUpdate(handler.getCurrentState().copy(isLoading = false, error = error))
    }
}

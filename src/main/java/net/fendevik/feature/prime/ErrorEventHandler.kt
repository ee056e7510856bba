package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

/**
 * Flow error handler: stops the loading and stores the error in the state.
 */
class ErrorEventHandler(
    private val viewModel: InvoiceDownloader
) : suspend (FlowCollector<*>, FendevikError) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: FendevikError) {
        // Keeps the other state fields, turns loading off and stores the error.
        viewModel.onStateUpdate(viewModel.getCurrentState().copy(isLoading = false, error = error))
    }
}

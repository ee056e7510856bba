/*
 * Flow error callback that ignores the collector and writes the error into the view model state
 * with isLoading set to false.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

class PrimeErrorHandler(private val viewModel: PrimeEventHandler) : suspend (FlowCollector<*>, FendevikError) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: FendevikError) {
        viewModel.updateState(
            viewModel.getCurrentState().copy(
                isLoading = false,
                error = error,
            ),
        )
    }
}

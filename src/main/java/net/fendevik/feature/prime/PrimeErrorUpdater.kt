/*
 * Acts as a flow error handler: it marks the Prime screen state as no longer loading and stores
 * the error, ignoring the collector it is given.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.core.common.data.FendevikError

internal class PrimeErrorUpdater(
    private val viewModel: PrimeEventHandler,
) : suspend (FlowCollector<*>, FendevikError) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: FendevikError) {
        viewModel.updateState(
            viewModel.currentState().copy(
                isLoading = false,
                error = error,
            )
        )
    }
}

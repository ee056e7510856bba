/*
 * Flow start hook that sets isLoading to true in the view model state and copies every other field
 * unchanged.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector

class PrimeStateUpdater(private val viewModel: PrimeEventHandler) : suspend (FlowCollector<*>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.updateState(
            viewModel.getCurrentState().copy(isLoading = true),
        )
    }
}

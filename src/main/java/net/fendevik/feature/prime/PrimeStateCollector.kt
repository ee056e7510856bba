/*
 * For each visibility value, asks the handler to sync and fetch subscription details when visible,
 * or to hide loading otherwise, then stores the flag in state.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector

internal class PrimeStateCollector(
    private val viewModel: PrimeEventHandler,
    private val onRetry: () -> Unit,
) : FlowCollector<PrimeVisibility> {
    override suspend fun emit(value: PrimeVisibility) {
        if (value.isVisible) {
            viewModel.onEvent(SyncSource())
            viewModel.onEvent(GetSubscriptionDetails(onRetry))
        } else {
            viewModel.onEvent(HideLoading)
        }
        // Reads the state after the events, clearing any error.
        viewModel.updateState(
            viewModel.getCurrentState().copy(
                error = null,
                isActiveSubscribed = VisibilityState(value.isVisible)
            )
        )
    }
}

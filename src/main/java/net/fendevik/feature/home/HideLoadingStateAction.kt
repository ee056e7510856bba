package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector

class HideLoadingStateAction(
    private val viewModel: HomeViewModel2,
) {
    /**
     * Only isLoading changes. All other fields are carried over from the current state.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        var init: HomePageState = viewModel.currentState()
        viewModel.updateState(
            init.copy(isLoading = true)
        )
    }
}

package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector

class ResetHomeStateAction(
    private val viewModel: PartnerMenuStateHolder,
) {
    /**
     * Sets isInitialized on a copy of the current state and keeps every other field.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        var init: HomePageState = viewModel.currentState()
        viewModel.updateState(
            init.copy(isInitialized = true)
        )
    }
}

package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector

internal class ResetHomeStateAction(
    private val viewModel: PartnerMenuStateHolder,
) {
    /**
     * Sets isPartnerWithMenuCategoriesLoading on a copy of the current state and keeps every other
     * field.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        var init: HomeScreenState = viewModel.currentState()
        viewModel.updateState(
            init.copy(isPartnerWithMenuCategoriesLoading = true)
        )
    }
}

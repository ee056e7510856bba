package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector

internal class ShowPartnerMenuLoadingAction(
    private val viewModel: PartnerMenuStateHolder,
) {
    /**
     * Sets isPartnerWithMenuCategoriesLoading on a copy of the current state and keeps every other
     * field.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.updateState(
            viewModel.currentState().copy(isPartnerWithMenuCategoriesLoading = true)
        )
    }
}

package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector

internal class HideLoadingStateAction(
    private val viewModel: HomeEventHandler,
) {
    /**
     * Only isOfferBannerLoading changes. All other fields are carried over from the current state.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        var init: HomeScreenState = viewModel.currentState()
        viewModel.updateState(
            init.copy(isOfferBannerLoading = true)
        )
    }
}

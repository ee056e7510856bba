package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector

internal class ShowOfferBannerLoadingAction(
    private val viewModel: HomeEventHandler,
) {
    /**
     * Only isOfferBannerLoading changes. All other fields are carried over from the current state.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.updateState(
            viewModel.currentState().copy(isOfferBannerLoading = true)
        )
    }
}

package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

private class ErrorStateFlowUpdater(
    private val viewModel: OffersViewModel
) : suspend (FlowCollector<List<DomainAttributesGroupItem>>, FendevikError) -> Unit {

    override suspend fun invoke(flow: FlowCollector<List<DomainAttributesGroupItem>>, error: FendevikError) {
        // The update lambda may run more than once under contention, so it stays a pure copy.
        // Loading is switched off so the spinner stops, and the list is marked not loaded.
        viewModel.uiStateFlow.update {
            it.copy(
                error = error,
                isRestaurantsLoading = false,
                restaurantsListLoaded = false,
            )
        }
    }
}

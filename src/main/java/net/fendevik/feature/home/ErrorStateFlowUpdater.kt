/*
 * A suspend function object that takes a paging collector and an error. It ignores the collector
 * and records the error in the view model's UI state.
 */
package net.fendevik.feature.home

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

internal class ErrorStateFlowUpdater(
    private val viewModel: RestaurantsListViewModel
) : suspend (FlowCollector<PagingData<DomainRestaurant>>, FendevikError) -> Unit {

    override suspend fun invoke(flow: FlowCollector<PagingData<DomainRestaurant>>, error: FendevikError) {
        // update applies the copy to the state flow atomically. Loading stops and the list is
        // marked not loaded, so the error takes the place of any list view.
        viewModel.uiStateFlow.update {
            it.copy(
                error = error,
                isRestaurantsLoading = false,
                restaurantsListLoaded = false,
            )
        }
    }
}

/*
 * Publishes a loaded restaurant page stream to the list view model. First it marks the UI state as
 * loaded with no error, then it sets the paging flow to the restaurants mapped for the UI.
 */
package net.fendevik.feature.home

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.update
import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant

internal class PagingDataUpdater(
    private val viewModel: RestaurantsListViewModel
) {
    suspend fun update(data: PagingData<DomainRestaurant>) {
        viewModel.uiStateFlow.update {
            it.copy(error = null, isRestaurantsLoading = false, restaurantsListLoaded = true)
        }
        // PagingData.map applies the mapping to items as pages arrive, building a new
        // RestaurantUiMapping for each item.
        viewModel.pagingDataFlow.value = data.map { RestaurantUiMapping(viewModel).map(it) }
    }
}

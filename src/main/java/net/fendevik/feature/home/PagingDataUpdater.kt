package net.fendevik.feature.home

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.update

internal class PagingDataUpdater(
    private val viewModel: HomeViewModel4
) {
    suspend fun update(data: PagingData<Restaurant>) {
        // The error is cleared and loading flags are set before new paging data is published.
        viewModel._uiState.update {
            it.copy(error = null, isRestaurantsLoading = false, restaurantsListLoaded = true)
        }
        // Each restaurant is mapped with a new RestaurantUiMapping.
        viewModel._pagingDataFlow.value = data.map { RestaurantUiMapping(viewModel).invoke(it) }
    }
}

/*
 * Maps incoming restaurant paging data to UI items and stores it for the tab given by sortMode. It
 * then resets that tab's scroll index and clears pagingLoadState.
 */
package net.fendevik.feature.home

import androidx.paging.PagingData
import androidx.paging.map
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.RestaurantResponseDto

internal class HomePagingDataCollector(
    private val viewModel: HomeEventHandler,
    private val sortMode: VerticalTabType,
) {
    suspend operator fun invoke(originalPagingData: PagingData<RestaurantResponseDto>) {
        // Any other tab stores nothing and keeps its scroll index, but pagingLoadState is still
        // cleared below.
        when (sortMode) {
            VerticalTabType.RESTAURANTS -> {
                viewModel.updateRestaurants(originalPagingData.map(viewModel::createUiRestaurant))
                viewModel.updateState(viewModel.currentState().copy(restaurantsScrollIndex = 0))
            }

            VerticalTabType.GROCERY -> {
                viewModel.updateGroceries(originalPagingData.map(viewModel::createUiRestaurant))
                viewModel.updateState(viewModel.currentState().copy(groceryScrollIndex = 0))
            }

            else -> {}
        }
        // currentState is read again here, so the scroll index reset just above is kept rather
        // than overwritten.
        viewModel.updateState(viewModel.currentState().copy(pagingLoadState = null))
    }
}

package net.fendevik.feature.home

import androidx.paging.PagingData
import androidx.paging.map

class HomePagingDataCollector(
    private val viewModel: HomeViewModel2,
    private val sortMode: VerticalTabType.RestaurantSort,
) {
    /**
     * Default feeds the restaurant list and Prime the grocery list, each resetting its own list
     * index to 0. The other modes update no list.
     */
    suspend operator fun invoke(originalPagingData: PagingData<Any>) {
        when (sortMode) {
            VerticalTabType.RestaurantSort.Default -> {
                viewModel.updateRestaurants(originalPagingData.map(viewModel::createUiRestaurant))
                viewModel.updateState(viewModel.currentState().copy(restaurantsListIndex = 0))
            }

            VerticalTabType.RestaurantSort.Prime -> {
                viewModel.updateGroceries(originalPagingData.map(viewModel::createUiRestaurant))
                viewModel.updateState(viewModel.currentState().copy(groceriesListIndex = 0))
            }

            VerticalTabType.RestaurantSort.HighestOffer -> {}
            VerticalTabType.RestaurantSort.MostRated -> {}
        }
        // Runs for every sort mode and rereads currentState, so the index change above is kept.
        viewModel.updateState(viewModel.currentState().copy(pagingLoadState = null))
    }
}

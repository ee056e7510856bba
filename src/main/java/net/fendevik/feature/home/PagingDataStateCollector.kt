/*
 * Reacts to new PagingData by marking the restaurant list loaded with no error in the view model's
 * UI state, then publishing a mapped copy of the data.
 */
package net.fendevik.feature.home

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.update

internal class PagingDataStateCollector(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(pagingData: PagingData<*>) {
        viewModel.uiStateFlow.update {
            it.copy(
                error = null,
                isRestaurantsLoading = false,
                restaurantsListLoaded = true
            )
        }
        viewModel.pagingDataFlow.value = pagingData.map {
            // Restaurants become UI models that start unliked and call the view model's like
            // handler; other items pass through unchanged.
            if (it is Restaurant) {
                it.toRestaurantUi(
                    isLiked = false,
                    onLikeChanged = viewModel::onLikeChanged
                )
            } else {
                it
            }
        }
    }
}

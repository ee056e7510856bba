/*
 * Loads one page of restaurant paging data into the view model. It clears pagingDataFlow, collects
 * the repository flow cached in viewModelScope, resets home state when collection starts and
 * records the error message on failure.
 */
package net.fendevik.feature.home

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.extensions.catchError

class HomePagingCollector(
	private val viewModel: OffersViewModel,
	private val page: Int
) {
	suspend operator fun invoke() {
		// Clearing first makes the UI show an empty list while the new flow starts.
		viewModel.pagingDataFlow.value = PagingData.empty()
		
		viewModel.categoriesRepository.loadRestaurantsFlow(page)
			.cachedIn(viewModel.viewModelScope)
			.onStart {
				viewModel._homeState.update {
					it.copy(
						isError = false,
						nearbyRestaurantList = emptyList(),
						errorMessage = "",
						localBanners = emptyList()
					)
				}
			}
			.catchError { throwable ->
				viewModel._homeState.update {
					it.copy(
						isError = true,
						errorMessage = throwable.message ?: "",
					)
				}
			}
			.collectLatest { pagingData ->
				viewModel.pagingDataFlow.value = pagingData
			}
	}
}

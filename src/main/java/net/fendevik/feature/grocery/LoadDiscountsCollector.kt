/*
 * Loads owner discounts for the grocery details screen and writes each outcome into the view
 * model's store list state. The repository flow runs on the repository's io dispatcher. Loading is
 * flagged when collection starts, a Success stores the items and ends loading, and a Failure or a
 * thrown error stores the error.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

class LoadDiscountsCollector(
    private val viewModel: GroceryDetailsViewModel,
    private val pageSize: Int,
    private val timeoutMillis: Long,
) {
    /**
     * Returns only once the discount flow completes or its error has been handled.
     */
    suspend fun load() {
        viewModel.favouriteStoreRepository.getOwnerDiscounts(
            pageSize = pageSize,
            timeoutMillis = timeoutMillis
        ).flowOn(viewModel.favouriteStoreRepository.ioDispatcher).onStart {
            // Runs before the first emission, so the loading flag is set even if nothing is
            // emitted.
            viewModel.storeListUpdate { storeDetailsScreenUiState ->
                storeDetailsScreenUiState.copy(
                    isLoading = true,
                )
            }
        }.catchError {
            // An exception thrown upstream is stored as the state's error instead of reaching
            // collect.
            viewModel.storeListUpdate { storeDetailsScreenUiState ->
                storeDetailsScreenUiState.copy(error = it)
            }
        }.collect { baseResource ->
            when (baseResource) {
                is Success -> {
                    // Only the response's items are kept in the state.
                    viewModel.storeListUpdate { storeDetailsScreenUiState ->
                        storeDetailsScreenUiState.copy(
                            isLoading = false,
                            discountResponse = baseResource.data.items
                        )
                    }
                }

                is Failure -> {
                    viewModel.storeListUpdate { storeDetailsScreenUiState ->
                        storeDetailsScreenUiState.copy(
                            isLoading = false,
                            error = baseResource.error
                        )
                    }
                }
            }
        }
    }
}

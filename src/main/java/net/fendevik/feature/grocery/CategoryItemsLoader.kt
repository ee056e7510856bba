/*
 * Streams grocery items for one restaurant, branch and category into GroceryViewModel's UI state,
 * passing errors to ErrorStateCollector and results to GrocerySearchResultCollector.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.extensions.catchError

internal class CategoryItemsLoader(private val viewModel: GroceryViewModel, val restaurantId: Int, val branchId: Int, val categoryId: String) {
    suspend fun load() {
        viewModel.groceryItemsRepository.fetchGroceryItemsFlow(
            restaurantId,
            branchId,
            categoryId,
        ).flowOn(viewModel.groceryItemsRepository.ioDispatcher)
            .onStart {
                // Runs before the first item arrives, clearing any earlier error and showing
                // loading; the result collector later sets isLoading back to false.
                viewModel.uiState.update {
                    it.copy(
                        error = null,
                        isLoading = true,
                    )
                }
            }.catchError { ErrorStateCollector(viewModel).invoke(this, it) }
            .collect(
                GrocerySearchResultCollector(viewModel)
            )
    }
}

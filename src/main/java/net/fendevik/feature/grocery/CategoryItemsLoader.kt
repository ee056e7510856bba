package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.extensions.catchError

class CategoryItemsLoader(private val viewModel: GroceryViewModel, val restaurantId: Int, val branchId: Int, val categoryId: String) {
    suspend fun load() {
        // flowOn moves only the upstream fetch to the IO dispatcher. Errors go to
        // ErrorStateCollector, and results go to GrocerySearchResultCollector, which clears
        // isLoading.
        viewModel.groceryItemsRepository.fetchCategory(
            restaurantId = restaurantId,
            branchId = branchId,
            categoryId = categoryId,
        ).flowOn(viewModel.groceryItemsRepository.ioDispatcher)
            .onStart {
                // Clears any old error and shows loading before the first fetch starts.
                viewModel.uiState.update {
                    (it as GroceryItemsScreenState).copy(
                        error = null,
                        isLoading = true,
                    )
                }
            }.catchError { ErrorStateCollector(viewModel).emit(it) }
            .collect(
                GrocerySearchResultCollector(viewModel)
            )
    }
}

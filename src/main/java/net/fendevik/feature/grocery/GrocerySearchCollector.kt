/*
 * Reacts to a search query on the grocery store screen. With no store loaded it does nothing. A
 * blank or whitespace-only query clears the search results and both search flags. Any other text
 * starts a search in the view model's scope.
 */
package net.fendevik.feature.grocery

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

internal class GrocerySearchCollector(
    private val viewModel: GroceryViewModel
) {
    suspend operator fun invoke(searchQuery: String) {
        val currentState = viewModel.uiState.value
        val storeInfo = currentState.storeInfo

        if (storeInfo != null) {
            if (searchQuery.isBlank()) {
                // Clear the search results in the UI state
                viewModel.uiState.update {
                    it.copy(
                        searchGroceryList = null,
                        isSearching = false,
                        isSearchLoading = false
                    )
                }
            } else {
                // Launch search using StoreSearchLambda in ViewModel's coroutine scope
                viewModel.viewModelScope.launch {
                    // Launched rather than awaited, so invoke returns before the search completes.
                    StoreSearchLambda(viewModel, storeInfo, searchQuery)
                }
            }
        }
    }
}

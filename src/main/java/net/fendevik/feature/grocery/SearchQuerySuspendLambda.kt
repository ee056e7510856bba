/*
 * Handles a search query for the view model's current store.
 */
package net.fendevik.feature.grocery

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchQuerySuspendLambda(
    val viewModel: GroceryViewModel
) : suspend (String) -> Unit {

    override suspend fun invoke(query: String) {
        // Without storeInfo nothing happens, not even the reset for a blank query.
        val restaurant = viewModel.uiState.value.storeInfo ?: return
        if (query.isBlank()) {
            // A blank query resets the search part of the UI state
            viewModel.uiState.update {
                it.copy(
                    isSearchLoading = false,
                    isSearchEmpty = false,
                    searchResults = null,
                    searchErrorMessage = null
                )
            }
        } else {
            // Launched in viewModelScope instead of awaited, so invoke returns at once and the
            // search runs on past the caller's coroutine until the view model is cleared.
            viewModel.viewModelScope.launch {
                viewModel.performInitialSearch(restaurant, query)
            }
        }
    }
}

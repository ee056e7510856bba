package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.update

class ResetFavouriteStateLambda(private val viewModel: GroceryDetailsViewModel) {
    fun invoke() {
        // Only search flags change: search loading starts and any search error is cleared.
        viewModel.uiState.update { currentState ->
            currentState.copy(isSearchLoading = true, hasSearchError = false)
        }
    }
}

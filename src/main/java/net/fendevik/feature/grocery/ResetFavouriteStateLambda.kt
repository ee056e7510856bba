package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.update

class ResetFavouriteStateLambda(private val viewModel: GroceryDetailsViewModel) {
    fun invoke() {
        // A search starts: search loading is shown and the error a failed search left is cleared.
        viewModel.uiState.update { currentState ->
            currentState.copy(isSearchLoading = true, error = null)
        }
    }
}

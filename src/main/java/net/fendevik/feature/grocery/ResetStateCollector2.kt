package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.update

/**
 * Marks the details UI state as loading.
 */
fun resetStateCollector2(viewModel: GroceryDetailsViewModel) {
    // update retries the copy atomically, so concurrent changes to other fields are kept.
    viewModel.uiState.update {
        it.copy(isLoading = true)
    }
}

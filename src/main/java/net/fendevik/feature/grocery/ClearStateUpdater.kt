package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.update

internal class ClearStateUpdater(
    private val viewModel: GroceryDetailsViewModel,
) {

    suspend fun Clear() {

        // Atomically clears only the error flag and leaves the rest of the state as it is.
        viewModel.uiState.update {

            it.copy(isError = false)

        }
    }
}

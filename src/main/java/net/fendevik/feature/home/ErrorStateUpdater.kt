/*
 * Puts a failure into the view model's shared UI state.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

/**
 * Helper class to handle error state updates
 */
internal class ErrorStateUpdater(
    private val viewModel: ItemCollectionViewModel
) {
    suspend fun setError(error: FendevikError) {
        // Clearing itemCollection keeps an earlier collection from showing beside the error, and
        // loading stops too.
        viewModel.mutableUiState.update {
            it.copy(isLoading = false, error = error, itemCollection = null)
        }
    }
}

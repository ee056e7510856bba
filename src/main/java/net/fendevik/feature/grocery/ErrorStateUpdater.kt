/*
 * Records a failure in the view model's UI state. Loading stops, the error is stored and any
 * earlier data is cleared, all in one atomic update of the state flow.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

class ErrorStateUpdater(private val viewModel: GroceryDetailsViewModel) {
    operator fun invoke(error: FendevikError) {
        viewModel.uiState.update {
            it.copy(
                isLoading = false,
                exception = error,
                data = null
            )
        }
    }
}

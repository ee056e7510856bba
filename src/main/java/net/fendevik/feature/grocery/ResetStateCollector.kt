/*
 * Clears only the API-loading flag on the grocery details UI state, leaving error and loading
 * untouched.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ResetStateCollector(private val viewModel: GroceryDetailsViewModel) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.uiState.update { old ->
            old.copy(apiLoading = false)
        }
    }
}

/*
 * Flow collector that, for every Unit emission, clears the error and both loading flags on the
 * grocery details UI state in one update.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class StateResetCollector(private val viewModel: GroceryDetailsViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.uiState.update {
            it.copy(apiLoading = false, errorState = null, loading = false)
        }
    }
}

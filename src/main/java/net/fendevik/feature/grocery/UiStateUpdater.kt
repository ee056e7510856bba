/*
 * Writes each collected Boolean into the details view model's state as isNewCouponEnabled,
 * clearing loading and any error.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class UiStateUpdater(private val viewModel: GroceryDetailsViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.uiState.update { currentState ->
            currentState.copy(isLoading = false, error = null, isNewCouponEnabled = value)
        }
    }
}

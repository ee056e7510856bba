package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Sets the view model's UI state to loading.
 */
fun startLoading(
    viewModel: GroceryDetailsViewModel,
): suspend FlowCollector<*>.() -> Unit = {
    viewModel.uiState.update { it.copy(isLoading = true) }
}

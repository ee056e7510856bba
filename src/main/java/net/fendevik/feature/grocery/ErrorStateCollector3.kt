/*
 * Returns a suspend handler, usable inside any FlowCollector, that stores a category loading error
 * in the view model's UI state.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

/** Records a category loading error in the UI state. */
internal fun <T> ErrorStateCollector(
    viewModel: GroceryDetailsViewModel
): suspend FlowCollector<T>.(FendevikError) -> Unit = { error ->
    viewModel.uiState.update {
        // Also ends loading and clears the general error.
        it.copy(
            groceryCategoriesError = error,
            isLoading = false,
            error = null
        )
    }
}

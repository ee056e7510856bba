/*
 * Suspending callback that puts the view model's UI state into an error state and ignores the
 * collector argument.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

class ErrorStateLambda(
    private val viewModel: GroceryDetailsViewModel
) : suspend (FlowCollector<*>, FendevikError) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: FendevikError) {
        // update applies this copy atomically, retrying if another writer changes the state
        // concurrently.
        viewModel.uiState.update { it.copy(isLoading = false, error = error, isFavourite = null) }
    }
}

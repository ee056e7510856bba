/*
 * Moves the grocery UI state into error: loading stops, the given error is stored and main
 * category content is cleared.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

internal class ErrorStateCollector(
    private val viewModel: GroceryViewModel
) {
    suspend fun invoke(collector: FlowCollector<*>, it: FendevikError?) {
        val uiState = viewModel.uiState

        while (true) {
            val current = uiState.value
            val updated = current.copy(
                isLoading = false,
                error = it,
                mainCategoryContent = null
            )

            // If another writer changed the state meanwhile, this rereads it and retries, so
            // concurrent changes are kept.
            if (uiState.compareAndSet(current, updated)) break
        }
    }
}

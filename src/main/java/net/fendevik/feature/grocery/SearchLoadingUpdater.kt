/*
 * Marks a search as started: isSearchLoading becomes true and isSearching becomes false.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.getAndUpdate

internal class SearchLoadingUpdater(
    private val viewModel: GroceryViewModel
) {
    /**
     * The trailing let makes invoke return Unit instead of the previous state.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) = viewModel.uiState.getAndUpdate {
        it.copy(isSearchLoading = true, isSearching = false)
    }.let { }
}

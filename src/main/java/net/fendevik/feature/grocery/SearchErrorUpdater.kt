/*
 * Records a failed search in the shared UI state: loading stops, the error is stored and any
 * earlier search results are set to null.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.getAndUpdate
import net.fendevik.core.common.data.FendevikError

internal class SearchErrorUpdater(
    private val viewModel: GroceryViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<*>, data: FendevikError) =
        viewModel.uiState.getAndUpdate {
            it.copy(isSearchLoading = false, error = data, searchGroceryList = null)
        }.let { }
}

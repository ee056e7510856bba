/*
 * Applies menu search results to the view model's UI state and then logs a search event. Each
 * emission ends loading and clears any error. It also stores the results after merging in
 * quantities from the item cache.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.getAndUpdate
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey

class MenuSearchResultCollector(
    private val viewModel: GroceryDetailsViewModel,
    private val query: String
) : FlowCollector<List<UIGroceryItem>> {

    override suspend fun emit(value: List<UIGroceryItem>) {
        viewModel.uiState.getAndUpdate { state ->
            state.copy(
                isSearchLoading = false,
                error = null,
                searchGroceryList = viewModel.groceryQuantityUpdaterUseCase.mergeItemQuantities(
                    viewModel.itemCache,
                    value
                )
            )
        }

        // resultSize counts the raw results as emitted, before the merge.
        val resultSize = value.size
        // These values are read after the state update. If storeInfo is missing, 0 is logged for
        // both ids.
        val restaurantId = viewModel.uiState.value.storeInfo?.id ?: 0
        val branchId = viewModel.uiState.value.storeInfo?.branchId ?: 0
        viewModel.logEventsUseCase.analytics.logEvent(
            Event(
                EventKey.MENU_SEARCH_PERFORMED,
                mapOf(
                    "query" to query,
                    "resultSize" to resultSize,
                    "restaurantId" to restaurantId,
                    "branchId" to branchId,
                )
            )
        )
    }
}

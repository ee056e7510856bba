/*
 * Receives each grocery search response for one store and query, turns its items into UI items in
 * the store's currency and writes them into the view model's state. Cart quantities are merged
 * onto the results, loading and error are cleared, and a search event is logged afterwards.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.core.ui.presentation.data.UiRestaurant

internal class SearchResultsCollector(
    private val viewModel: GroceryViewModel,
    private val restaurant: UiRestaurant,
    private val query: String
) : FlowCollector<DomainGrocerySearchItemsResponse?> {
    override suspend fun emit(value: DomainGrocerySearchItemsResponse?) {
        // A null emission throws here, so the source flow must emit only non-null responses.
        val uiGroceryItems = value!!.content.map { item ->
            item.toUiGroceryItem(
                viewModel.currencyHelper,
                restaurant.currency
            )
        }
        viewModel.uiState.update {
            it.copy(
                isSearchLoading = false,
                error = null,
                searchGroceryList = viewModel.groceryQuantityUpdaterUseCase.mergeItemQuantities(
                    viewModel.itemQuantities,
                    uiGroceryItems
                ),
            )
        }

        // resultSize counts the converted results, and missing store info is sent as 0 for both
        // ids.
        viewModel.logEventsUseCase.analytics.logEvent(
            Event(
                EventKey.MENU_SEARCH_PERFORMED,
                mapOf(
                    "query" to query,
                    "resultSize" to uiGroceryItems.size,
                    "restaurantId" to (viewModel.uiState.value.storeInfo?.id ?: 0),
                    "branchId" to (viewModel.uiState.value.storeInfo?.branchId ?: 0)
                )
            )
        )
    }
}

/*
 * Sits between a paged flow of domain search results and the UI: each emitted PagingData is
 * filtered, converted to UI items, logged as a search-performed analytics event and then passed
 * downstream. It implements FlowCollector so the domain flow can be collected straight into it,
 * with the view model supplying the filter, the mapper's context, the selected tab and the
 * analytics logger.
 */
package net.fendevik.feature.search

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map


import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.core.cache.domain.model.domainSearchTabs.SearchTabSubType
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey

internal class SearchPerformedCollector(
    private val downstream: FlowCollector<PagingData<UiSectionItemData>>,
    private val viewModel: SearchViewModel,
    private val query: String
) : FlowCollector<PagingData<DomainSectionItemData>> {

    override suspend fun emit(value: PagingData<DomainSectionItemData>) {
        // One mapper is created per emission and shared by every mapped item; its counter is the
        // value logged as resultSize.
        ItemCurrencyMapper(viewModel).let { mapper ->

            val filteredData = value.filter {
                // A new SearchItemFilter is built for every item, and items it rejects are dropped
                // before mapping.
                SearchItemFilter(viewModel).filter(it)
            }.map {
                mapper.map(it)
            }
            // Null when no vertical tab is selected or none of its sub-tabs is marked selected,
            // which leaves all four flags below false.
            val selectedTab =
                viewModel.mutableUiState.value.selectedVerticalTab?.subTabs?.find { it.isSelected }?.subTabType
            // Because selectedTab is a single value, at most one flag is true; for example
            // GROCERY_ITEMS makes only isSearchGroceryItems true.
            val isSearchForRestaurant = selectedTab == SearchTabSubType.RESTAURANTS_STORES
            val isSearchForItems = selectedTab == SearchTabSubType.RESTAURANTS_ITEMS
            val isSearchGroceries = selectedTab == SearchTabSubType.GROCERY_STORES
            val isSearchGroceryItems = selectedTab == SearchTabSubType.GROCERY_ITEMS
            val resultSize = mapper.counter

            viewModel.analytics.logEvent(
                Event(
                    name = EventKey.HOME_SEARCH_PERFORMED,
                    mapOf(
                        "query" to query,
                        "isSearchForRestaurant" to isSearchForRestaurant,
                        "isSearchForItems" to isSearchForItems,
                        "isSearchGroceries" to isSearchGroceries,
                        "isSearchGroceryItems" to isSearchGroceryItems,
                        "resultSize" to resultSize
                    )
                )
            )

            // The event is logged before the data is handed on, so it is recorded even if the
            // downstream emit then fails.
            downstream.emit(filteredData)
        }
    }
}

/*
 * Turns search screen events into changes on SearchViewModel by writing straight into its mutable
 * UI state, query and paging data holders, launching history clearing in viewModelScope and
 * logging analytics events. Tab and sub-tab clicks rebuild the whole vertical tab list with new
 * selection flags. They then set the section id and the loading flag in one state update. Only
 * after that update do they call search, with the query read back from the updated state.
 */
package net.fendevik.feature.search

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.cache.domain.model.domainSearchTabs.SearchTabSubType
import net.fendevik.core.cache.domain.model.domainSearchTabs.SearchTabType
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey

/**
 * Implemented as a function type, so an instance can be handed to the screen as its event
 * callback.
 */
internal class SearchEventHandler(
    private val viewModel: SearchViewModel
) : (SearchScreenEvents) -> Unit {
    override fun invoke(event: SearchScreenEvents) {
        when (event) {
            is ResetSearchEvent -> {
                viewModel.mutableUiState.update {
                    it.copy(error = null)
                }
                // Clears the error first, then replaces the paging data with an empty PagingData
                // so results from the previous query are no longer shown.
                viewModel.mutablePagingData.value = PagingData.empty()
            }

            ClearHistoryEvent -> {
                // Clearing is launched and not awaited, so the analytics event below may be logged
                // before the history is actually cleared.
                viewModel.viewModelScope.launch { viewModel.clearSearchHistory() }
                viewModel.analytics.logEvent(Event(EventKey.HOME_SEARCH_CLEARED, mapOf()))
            }

            is RestaurantClicked -> with(event) {
                // Clicks logged here always report isFromAd and isFromFavourite as false. The id
                // and distance are sent as strings.
                viewModel.analytics.logEvent(
                    Event(
                        EventKey.SEARCH_RESTAURANT_CLICKED, mapOf(
                            "restaurantId" to restaurant.id.toString(),
                            "restaurantName" to restaurant.name,
                            "branchId" to restaurant.branchId,
                            "rowNumber" to rowNumber,
                            "numOfRestaurants" to numOfRestaurants,
                            "distanceInKm" to restaurant.distance.toString(),
                            "hasOffer" to restaurant.offers.isNotEmpty(),
                            "isOpen" to restaurant.isNowWorking,
                            "isFromAd" to false,
                            "isFromFavourite" to false
                        )
                    )
                )
            }

            is OnSearchQueryChanged -> {
                viewModel.mutableQuery.value = event.query
            }

            is OnSearchTabClicked -> with(event) {
                // Clicking the tab that is already selected does nothing, so no repeat search
                // runs. When no tab is selected yet (null), any click goes ahead.
                if (uiSearchTab.tabType != viewModel.mutableUiState.value.selectedVerticalTab?.tabType) {
                    val allUiSearchTab = viewModel.mutableUiState.value.uiVerticalTabs.map { tab ->
                        val isSelected = uiSearchTab.tabType == tab.tabType
                        val subTabs =
                            tab.subTabs.mapIndexed { index, uiSearchSubTabs ->
                                when (tab.tabType) {
                                    // Every tab's sub-tab selection is reset, not just the clicked
                                    // tab's. On GROCERY and PIK tabs, each sub-tab of type
                                    // GROCERY_ITEMS or PIK_ITEMS is selected. Any other tab
                                    // selects only its first sub-tab (index 0).
                                    SearchTabType.GROCERY,
                                    SearchTabType.PIK -> uiSearchSubTabs.copy(isSelected = uiSearchSubTabs.subTabType == SearchTabSubType.GROCERY_ITEMS || uiSearchSubTabs.subTabType == SearchTabSubType.PIK_ITEMS)
                                    else -> uiSearchSubTabs.copy(isSelected = index == 0)
                                }
                            }
                        return@map tab.copy(
                            isSelected = isSelected,
                            subTabs = subTabs
                        )
                    }
                    // The section id is the first selected sub-tab of the newly selected tab. It
                    // falls back to RESTAURANTS_STORES when that tab has none, for example when
                    // its subTabs list is empty.
                    viewModel.mutableUiState.update { state ->
                        state.copy(
                            isGlobalResultLoading = true,
                            globalSearchSectionId = (allUiSearchTab.firstOrNull { it.isSelected }?.subTabs?.firstOrNull { it.isSelected }?.subTabType
                                ?: SearchTabSubType.RESTAURANTS_STORES).value,
                            uiVerticalTabs = allUiSearchTab,
                            selectedVerticalTab = allUiSearchTab.firstOrNull { it.isSelected }
                        )
                    }
                    // A null query is searched as an empty string.
                    viewModel.search(viewModel.mutableUiState.value.query.orEmpty())
                }
            }

            is SearchContentEvent.OnSaveListState -> with(event) {
                // Saving the scroll index and offset lets the results list return to the same
                // position.
                viewModel.mutableUiState.update {
                    it.copy(
                        globalSearchScrollIndex = scrollIndex,
                        globalSearchScrollOffset = scrollOffset
                    )
                }
            }

            is OnSubTabClicked -> with(event) {
                // Compares the sub-tab's section id value with the current one, so clicking the
                // active sub-tab does nothing.
                if (uiSearchSubTab.subTabType.value != viewModel.mutableUiState.value.globalSearchSectionId) {
                    val allUiSearchTab = viewModel.mutableUiState.value.uiVerticalTabs.map {
                        // Only the clicked tab's sub-tabs change. Tab selection flags are kept, so
                        // selectedVerticalTab is recomputed from the existing flags.
                        if (uiSearchTab.tabType == it.tabType) {
                            val subTabs =
                                it.subTabs.map {
                                    it.copy(isSelected = uiSearchSubTab.subTabType == it.subTabType)
                                }
                            return@map it.copy(subTabs = subTabs)
                        }
                        return@map it
                    }
                    viewModel.mutableUiState.update { state ->
                        state.copy(
                            isGlobalResultLoading = true,
                            globalSearchSectionId = uiSearchSubTab.subTabType.value,
                            uiVerticalTabs = allUiSearchTab,
                            selectedVerticalTab = allUiSearchTab.firstOrNull { it.isSelected }
                        )
                    }
                    viewModel.search(viewModel.mutableUiState.value.query.orEmpty())
                }
            }
        }
    }
}

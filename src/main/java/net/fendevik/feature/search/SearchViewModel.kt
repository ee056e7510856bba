/*
 * Holds the search screen's state, query and results as flows, and runs each search as a paged
 * flow. Construction seeds the UI state from feature flags, reads the saved tab type, and then
 * starts the tab observer on Dispatchers.IO and the history and debounce collectors on
 * viewModelScope. search() clears the results and sets the scroll and searching fields. It then
 * builds a cached paging flow for the current section and passes each PagingData through
 * SearchQueryFlow to PagingDataCollector. The mutable flows are internal, so the helper classes
 * that receive this view model can both read and write them.
 */
package net.fendevik.feature.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.cache.domain.model.domainSearchTabs.SearchTabSubType
import net.fendevik.core.cache.domain.model.domainSearchTabs.SearchTabType
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.utils.currency.CurrencyHelper

internal class SearchViewModel constructor(
    internal val repository: SearchPagingRepository,
    internal val currencyHelper: CurrencyHelper,
    internal val analytics: FendevikAnalytics,
    savedStateHandle: SavedStateHandle,
    fendevikFeatureFlags: FendevikFeatureFlags,
) : ViewModel() {
    /**
     * Null feature flags count as false. The tab list starts empty and the section starts at
     * RESTAURANTS_STORES until other code updates the state.
     */
    internal val mutableUiState = MutableStateFlow(
        SearchScreenState(
            isItemDiscountEnabled = fendevikFeatureFlags.isItemDiscountEnabled ?: false,
            uiVerticalTabs = emptyList(),
            globalSearchSectionId = SearchTabSubType.RESTAURANTS_STORES.value,
            isLogoSplashHeaderKsaEnabled = fendevikFeatureFlags.isHomeLogoSplashHeaderKsaEnabled ?: false,
            isLogoSplashHeaderBhEnabled = fendevikFeatureFlags.isHomeLogoSplashHeaderBhEnabled ?: false,
        )
    )
    /**
     * This is the same object as mutableUiState, only typed read-only.
     */
    internal val uiState: StateFlow<SearchScreenState> = mutableUiState

    internal val mutableQuery = MutableStateFlow("")
    internal val query: StateFlow<String> = mutableQuery

    /**
     * Starts empty, so the list has no items before the first search.
     */
    internal val mutablePagingData = MutableStateFlow<PagingData<UiSectionItemData>>(PagingData.empty())
    internal val pagingData: StateFlow<PagingData<UiSectionItemData>> =
        mutablePagingData.asStateFlow()

    init {
        // Falls back to RESTAURANTS when the key is missing, holds a non-Int value, or fromValue
        // gives null for the number.
        val initialTab = savedStateHandle.get<Any?>("selectedTabType")
            ?.let { it as? Int }
            ?.let { SearchTabType.fromValue(it) }
            ?: SearchTabType.RESTAURANTS
        // The tab observer is invoked as a function and runs on Dispatchers.IO, while the two
        // collectors below run on viewModelScope's own dispatcher.
        viewModelScope.launch(Dispatchers.IO) { SearchTabsObserver(this@SearchViewModel, initialTab)() }
        viewModelScope.launch { SearchHistoryCollector(this@SearchViewModel).collect() }
        viewModelScope.launch { SearchDebounceCollector(this@SearchViewModel).collect() }
    }

    /**
     * An empty query is still sent to the repository; only isGlobalSearching tells the screen to
     * show history instead of results.
     */
    fun search(query: String) {
        // Clear the search results and reset the scroll position
        mutablePagingData.value = PagingData.empty()
        // The scroll offset is reset to the same value as the index, which is zero. A query shows
        // its results; the empty one shows the search history again.
        mutableUiState.update {
            it.copy(
                isGlobalSearching = query.isNotEmpty(),
                globalSearchScrollIndex = INITIAL_INDEX,
                globalSearchScrollOffset = INITIAL_INDEX,
            )
        }
        viewModelScope.launch {
            // The section id is read once, when this flow is built, so this search keeps that
            // section.
            val results = repository.searchPagingFlow(
                query = query,
                sectionId = uiState.value.globalSearchSectionId,
                constructSearchRequest = SearchRequestConstructor
            )
                .cachedIn(viewModelScope)
                .onStart { SearchStateResetter(this@SearchViewModel).reset() }
            // With collectLatest, handling of an older PagingData is cancelled as soon as a newer
            // one arrives.
            SearchQueryFlow(results, this@SearchViewModel, query)
                .catchError { FendevikErrorCollector(this@SearchViewModel).collect(it) }
                .collectLatest { PagingDataCollector(this@SearchViewModel, query).collect(it) }
        }
    }

    /** The screen's events, handled by [SearchEventHandler]. */
    fun onEvent(event: SearchContentEvent) = SearchEventHandler(this)(event)

    private companion object {
        const val INITIAL_INDEX = 0

    }

    /**
     * A null flag counts as false, and the flag is read once at construction.
     */
    internal val noonMinutesEnabled: Boolean =
        fendevikFeatureFlags.isNoonMinutesEnabled ?: false
}

/**
 * The search results as the screen shows them: each page filtered and mapped through
 * [SearchPerformedCollector], which also reports the search.
 */
internal class SearchQueryFlow(
    private val upstream: Flow<PagingData<DomainSectionItemData>>,
    private val viewModel: SearchViewModel,
    private val query: String,
) : Flow<PagingData<UiSectionItemData>> {
    /**
     * Each collect subscribes to upstream again, wrapping the given collector for this query.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<UiSectionItemData>>) {
        upstream.collect(SearchPerformedCollector(collector, viewModel, query))
    }
}

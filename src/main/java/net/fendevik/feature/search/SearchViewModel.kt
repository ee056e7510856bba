package net.fendevik.feature.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.Dispatchers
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
    private val searchRepository: SearchPagingRepository,
    private val currencyHelper: CurrencyHelper,
    private val analytics: FendevikAnalytics,
    savedStateHandle: SavedStateHandle,
    fendevikFeatureFlags: FendevikFeatureFlags,
) : ViewModel() {
    /**
     * Any flag that returns null counts as disabled. The search starts in the restaurants and
     * stores section.
     */
    private val _uiState = MutableStateFlow(
        SearchScreenState(
            isItemDiscountEnabled = fendevikFeatureFlags.isItemDiscountEnabled() ?: false,
            uiVerticalTabs = emptyList(),
            globalSearchSectionId = SearchTabSubType.RESTAURANTS_STORES.value,
            isLogoSplashHeaderKsaEnabled = fendevikFeatureFlags.isHomeLogoSplashHeaderKsaEnabled() ?: false,
            isLogoSplashHeaderBhEnabled = fendevikFeatureFlags.isHomeLogoSplashHeaderBhEnabled() ?: false,
        )
    )
    internal val uiState: StateFlow<SearchScreenState> = _uiState

    private val _query = MutableStateFlow("")
    internal val query: StateFlow<String> = _query

    private val _pagingData = MutableStateFlow<PagingData<DomainExternalProduct>>(PagingData.empty())
    internal val pagingData: StateFlow<PagingData<DomainExternalProduct>> =
        _pagingData.asStateFlow()

    init {
        // The saved value is read untyped. A missing value, a non-Int value, or an Int that
        // fromValue maps to null all fall back to RESTAURANTS.
        val initialTab = savedStateHandle.get<Any?>("selectedTabType")
            ?.let { it as? Int }
            ?.let { SearchTabType.fromValue(it) }
            ?: SearchTabType.RESTAURANTS
        // The tabs observer runs on the IO dispatcher. The history and debounce collectors use the
        // main dispatcher of viewModelScope.
        viewModelScope.launch(Dispatchers.IO, block = SearchTabsObserver(this@SearchViewModel, initialTab))
        viewModelScope.launch(block = SearchHistoryCollector(this@SearchViewModel))
        viewModelScope.launch(block = SearchDebounceCollector(this@SearchViewModel))
    }

    fun search(query: String) {
        // Clear the search results and reset the scroll position
        _pagingData.value = PagingData.empty()
        // The scroll offset is reset to the same value as the index, which is zero.
        _uiState.update {
            it.copy(
                globalSearchScrollIndex = INITIAL_INDEX,
                globalSearchScrollOffset = INITIAL_INDEX,
            )
        }
        viewModelScope.launch {
            // The section id is read once, when search is called. A later change of section does
            // not affect this request.
            val results = searchRepository.searchPagingFlow(
                query = query,
                sectionId = uiState.value.globalSearchSectionId,
                constructSearchRequest = SearchRequestConstructor
            )
                .cachedIn(viewModelScope)
                .onStart(SearchStateResetter(this@SearchViewModel))
            // collectLatest drops work on an older PagingData as soon as a newer one arrives.
            // Errors from upstream go to SearchErrorHandler.
            SearchQueryFlow(results, this@SearchViewModel, query)
                .catchError(SearchErrorHandler(this@SearchViewModel))
                .collectLatest(PagingDataCollector(this@SearchViewModel, query))
        }
    }

    private companion object {
        const val INITIAL_INDEX = 0

    }

    /**
     * Read once at construction. A flag change while the view model is alive is not picked up.
     */
    internal val noonMinutesEnabled: Boolean =
        fendevikFeatureFlags.isNoonMinutesEnabled() ?: false
}

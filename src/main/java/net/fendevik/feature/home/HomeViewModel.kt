package net.fendevik.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.host.HostCallbacks
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.location.domain.manager.LocationRepositoryManager
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.utils.currency.CurrencyHelper

/**
 * Holds the home screen state and hands each event to HomeViewModel2, which reads and writes the
 * state through this view model. The vertical tabs and the home data start loading when the view
 * model is created.
 */
class HomeViewModel internal constructor(
    private val localUserSource: LocalUserSource,
    private val locationHelper: ContextHolder,
    internal val homeBannersRepository: HomeBannersRepository,
    internal val partnerPagingRepository: PartnerPagingRepository,
    internal val verticalTabsDataSources: VerticalTabsDataSources,
    internal val dataSources: HomeDataSources,
    internal val dependencies: HomeDependencies,
    internal val currencyHelper: CurrencyHelper,
    internal val analytics: FendevikAnalytics,
    internal val flags: FendevikFeatureFlags,
    internal val localConfigSource: LocalConfigSource,
    internal val locationRepositoryManager: LocationRepositoryManager,
    internal val hostCallbacks: HostCallbacks?,
    internal val homeNavigationTarget: HomeNavigationTarget,
) : ViewModel() {

    val uiState = MutableStateFlow(HomeScreenState())

    val primaryPagingData = MutableStateFlow(PagingData.empty<UiRestaurant>())

    val secondaryPagingData = MutableStateFlow(PagingData.empty<UiRestaurant>())

    fun currentState(): HomeScreenState = uiState.value

    fun updateState(state: HomeScreenState) {
        uiState.value = state
    }

    private val eventHandler = HomeViewModel2(
        bannersRepository = homeBannersRepository,
        listByPartnerTypeRepository = partnerPagingRepository,
        currencyHelper = currencyHelper,
        viewModelScope = viewModelScope,
        updateState = ::updateState,
        updateRestaurants = { primaryPagingData.value = it },
        updateGroceries = { secondaryPagingData.value = it },
        currentState = ::currentState,
        localUserSource = localUserSource,
        analytics = analytics,
        onEvent = ::handleEvent,
    )

    private val verticalTabsHandler = VerticalTabAnalyticsHandler(
        featureFlags = flags,
        analytics = analytics,
        localUserSource = localUserSource,
        verticalHomeTabsRepository = verticalTabsDataSources,
        updateState = ::updateState,
        getCurrentState = ::currentState,
        viewModelScope = viewModelScope,
        onEvent = ::handleEvent,
    )

    fun handleEvent(event: HomeEvent) {
        eventHandler.handleEvent(event)
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            HomeStateCollector2(verticalTabsHandler).collect()
        }
        eventHandler.loadHomeData()
    }
}

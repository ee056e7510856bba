package net.fendevik.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import net.fendevik.core.common.extensions.catchError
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
 * Holds the home screen state and hands each event to HomeEventHandler, which reads and writes the
 * state through this view model. The vertical tabs and the home data start loading when the view
 * model is created.
 */
class HomeViewModel internal constructor(
    internal val localUserSource: LocalUserSource,
    internal val locationHelper: ContextHolder,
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

    // Writers read currentState() and write a copy of it, so every one runs on the main thread (fetches switch to IO
    // themselves): two writers on IO threads at once lost one's fields (a banner, the cuisines).
    fun updateState(state: HomeScreenState) {
        uiState.value = state
    }

    private val eventHandler = HomeEventHandler(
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

    private val attributesGroups = AttributesGroupsStateHolder(
        attributesGroupsByTypeRepository = dataSources,
        analytics = analytics,
        updateState = ::updateState,
        getCurrentState = ::currentState,
        viewModelScope = viewModelScope,
    )

    private val partnerMenu = PartnerMenuStateHolder(
        partnerWithMenuCategoriesRepository = dependencies,
        currencyHelper = currencyHelper,
        updateState = ::updateState,
        currentState = ::currentState,
        viewModelScope = viewModelScope,
    )

    fun handleEvent(event: HomeEvent) {
        // The grocery tab's store and its categories load whenever the grocery list is asked for or
        // retried.
        if ((event is GetListByTabType && event.verticalTabType == VerticalTabType.GROCERY) || event is GroceryRetryEvent) {
            viewModelScope.launch { PartnerMenuCategoriesLoader(partnerMenu).load() }
        }
        // The attribute groups of one type load in their own coroutine; each type fills its own
        // list, and a failure clears only that list.
        if (event is GetAttributesGroupsByType) {
            val type = event.attributesGroupsType
            viewModelScope.launch {
                flow { AttributesGroupsFlowCollector(dataSources, type.typeId).collect(this) }
                    .catchError(AttributesGroupsErrorUpdater(type, attributesGroups))
                    .collect(CategoriesCollector(type, attributesGroups))
            }
        }
        // The app config (waiting time, country, ...) of the given place is fetched and stored.
        if (event is GetFendevikConfig) {
            viewModelScope.launch(Dispatchers.IO) { FendevikConfigCollector(this@HomeViewModel, event.latitude, event.longitude)() }
        }
        // Reaching or leaving the top of the list is reported to the host.
        if (event is OnScrolledToTop) hostCallbacks?.onScrolledToTop(event.isAtTop)
        // A tab click is logged before the tab is selected.
        if (event is OnVerticalTabSelected) verticalTabsHandler.onVerticalTabClicked(event.tab)
        eventHandler.handleEvent(event)
    }

    init {
        // The flags are read once, when home opens; a null flag counts as off.
        updateState(
            currentState().copy(
                isNewDesignPhaseThreeEnable = flags.isNewDesignPhaseThreeEnabled() == true,
                isHomeRestaurantsListFiltersEnabled = flags.isHomeRestaurantsListFiltersEnabled() == true,
                isOffersPageEnabled = flags.isHomeOffersPageEnabled() == true,
                isSpecialBannerHomePageEnabled = flags.isSpecialBannerHomePageEnabled() == true,
                isLogoSplashHeaderKsaEnabled = flags.isHomeLogoSplashHeaderKsaEnabled() == true,
                isLogoSplashHeaderBhEnabled = flags.isHomeLogoSplashHeaderBhEnabled() == true,
                isEOYFloatingBtnEnable = flags.isEoyEnabled() == true,
            )
        )
        // The tenant, the home address, the sign-in token and the impression settings follow the
        // stored values; each home address known fetches the app config of its place.
        viewModelScope.launch { localUserSource.getTenant().collect { TenantStateUpdater(this@HomeViewModel)(it) } }
        viewModelScope.launch {
            localUserSource.getUserHomeLocation().collect {
                updateState(currentState().copy(currentLocation = it))
                it?.let { location -> handleEvent(GetFendevikConfig(location.latitude, location.longitude)) }
            }
        }
        viewModelScope.launch { localUserSource.getJwtToken().collect { UpdateEndOfYearUrlAction(this@HomeViewModel)(it) } }
        viewModelScope.launch { localConfigSource.getConfig().collect { ImpressionConfigUpdater(this@HomeViewModel)(it) } }
        viewModelScope.launch {
            VerticalTabsLoader(verticalTabsHandler).collect()
        }
        // The search screen's vertical tabs are fetched and stored for global search.
        viewModelScope.launch(block = CatchErrorFlowLauncher(verticalTabsHandler))
        eventHandler.loadHomeData()
    }
}

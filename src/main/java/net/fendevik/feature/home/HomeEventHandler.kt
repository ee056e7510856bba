/*
 * Turns each home screen event into state updates, analytics logs, re-dispatched events or
 * coroutine-launched loaders. The handler keeps no state of its own. It reads the state through
 * currentState() and writes each change as a full copy through updateState. Loaders such as
 * PagedDataCollector, HomeContentCollector and the section collectors are built with the handler
 * itself, so they can reach its repositories, callbacks and viewModelScope. Events the handler
 * does not own, such as attribute group and cart requests, go back out through onEvent.
 */
package net.fendevik.feature.home

import androidx.paging.PagingData
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.RestaurantResponseDto
import net.fendevik.core.utils.currency.CurrencyHelper

/**
 * Repositories, callbacks and the scope are public so the collectors constructed with this handler
 * can reach them, while analytics and onEvent stay private.
 */
internal class HomeEventHandler(
    val bannersRepository: HomeBannersRepository,
    val listByPartnerTypeRepository: PartnerPagingRepository,
    val currencyHelper: CurrencyHelper,
    val viewModelScope: CoroutineScope,
    val updateState: (HomeScreenState) -> Unit,
    val updateRestaurants: (PagingData<UiRestaurant>) -> Unit,
    val updateGroceries: (PagingData<UiRestaurant>) -> Unit,
    val currentState: () -> HomeScreenState,
    val localUserSource: LocalUserSource,
    private val analytics: FendevikAnalytics,
    private val onEvent: (HomeEvent) -> Unit,
) {
    fun handleEvent(event: HomeEvent) {
        // Event types not matched below fall into the empty else branch and are ignored.
        when (event) {
            is RefreshEvent -> loadHomeData()

            is GetListByTabType -> {
                when (event.verticalTabType) {
                    VerticalTabType.RESTAURANTS -> {
                        // The restaurants tab reloads only while its list is flagged empty, so
                        // returning to an already loaded tab does not fetch it again.
                        if (currentState().isRestaurantLisEmpty) loadHomeData()
                    }

                    VerticalTabType.GROCERY -> {
                        // Grocery loads lazily on its first selection: grocery attribute groups,
                        // the active order and unfiltered grocery paging.
                        if (currentState().isGroceryLisEmpty) {
                            onEvent(
                                GetAttributesGroupsByType(
                                    AttributesGroupsType.GROCERY
                                )
                            )
                            onEvent(CartEvent.GetActiveOrder)
                            viewModelScope.launch {
                                PagedDataCollector(
                                    this@HomeEventHandler,
                                    tabType = VerticalTabType.GROCERY,
                                    filterTags = emptyList()
                                )()
                            }
                        }
                    }

                    else -> {}
                }

            }

            is GroceryRetryEvent -> {
                // A retry marks the grocery list empty and sets its scroll back to the top, then
                // requests the same three loads as the first grocery selection.
                updateState(
                    currentState().copy(
                        isGroceryLisEmpty = true,
                        groceryScrollIndex = 0,
                        groceryScrollOffset = 0
                    )
                )
                onEvent(
                    GetAttributesGroupsByType(
                        AttributesGroupsType.GROCERY
                    )
                )
                onEvent(CartEvent.GetActiveOrder)
                viewModelScope.launch {
                    PagedDataCollector(
                        this@HomeEventHandler,
                        tabType = VerticalTabType.GROCERY,
                        filterTags = emptyList()
                    )()
                }
            }

            is RestaurantsRetryAction -> {
                // Same reset as the grocery retry, applied to the restaurants list and scroll
                // before the filters are cleared.
                updateState(
                    currentState().copy(
                        isRestaurantLisEmpty = true,
                        restaurantsScrollIndex = 0,
                        restaurantsScrollOffset = 0
                    )
                )
                // A retry drops every filter selection, and lastTagIdSelected = -1 means no tag is
                // marked as last clicked.
                val previousFilter = currentState().filterTagsList.map {
                    it.withSelected(false)
                }
                // A retry sorts with ValueComparator, while a tag click sorts with
                // PrimaryThenValueComparator wrapping DistanceComparator.
                updateState(
                    currentState().copy(
                        filterTagsList = previousFilter.sortedWith(ValueComparator()),
                        lastTagIdSelected = -1
                    )
                )
                // This reloads everything, including restaurant paging with an empty filter list,
                // which matches the filters just cleared.
                loadHomeData()
            }

            is BannerClicked -> {
                analytics.logEvent(
                    Event(
                        name = EventKey.BANNER_CLICKED, params = buildMap<String, Any> {
                            // The "id" key is added only when bannerId is non-null, and its value
                            // is converted to Int.
                            event.bannerId?.let { put("id", it.toInt()) }
                            put("type", event.bannerType)
                        }
                    )
                )
            }

            is GetBannerLink -> {
                viewModelScope.launch {
                    // Resolving the banner link suspends, so it runs in its own coroutine on
                    // viewModelScope.
                    resolveTokenUrl(event.bannerType, event.bannerLink)
                }
            }

            is OnFilterTagClicked -> {
                val clickedTag = event.filterTag
                // isSelected is the tag's state before the click. Clicking a selected tag with id
                // 7 stores -1, and clicking an unselected one stores 7.
                val newLastCLickedTag = if (clickedTag.isSelected)
                    -1 else clickedTag.id
                val previousFilter = currentState().filterTagsList.map {
                    if (it.id == clickedTag.id) {
                        // Only the clicked tag flips its selection. Every other tag keeps its
                        // current value.
                        it.withSelected(!event.filterTag.isSelected)
                    } else {
                        it
                    }
                }
                updateState(
                    currentState().copy(
                        lastTagIdSelected = newLastCLickedTag,
                        filterTagsList = previousFilter.sortedWith(
                            PrimaryThenValueComparator(
                                DistanceComparator()
                            )
                        )
                    )
                )
                val gson = Gson()
                // The list is read from currentState() after the update above and filtered on
                // isSelected, so every ActiveFilter is built with isSelected true.
                val activeFilters = currentState().filterTagsList.filterList { isSelected }.map {
                    ActiveFilter(it.id, it.logValue, it.isSelected)
                }
                // filter_value and action both come from the state before the click: clicking an
                // unselected tag logs true and "Add", and clicking a selected tag logs false and
                // "Remove".
                analytics.logEvent(
                    Event(
                        name = EventKey.RESTAURANT_LIST_FILTER_CHANGED, params = mapOf(
                            "filter_id" to clickedTag.id.toString(),
                            "filter_key" to clickedTag.logValue,
                            "filter_value" to !clickedTag.isSelected,
                            "action" to if (!clickedTag.isSelected) "Add" else "Remove",
                            "active_filters" to gson.toJson(activeFilters)
                        )
                    )
                )
                // With 5 tags, selecting all 5 or none gives an empty list, so the list loads
                // unfiltered. Selecting 2 passes just those 2.
                val selectedFilterTags =
                    currentState().filterTagsList.filterList { isSelected }.let {
                        // All or none selected: load the list unfiltered
                        if (it.size == currentState().filterTagsList.size || it.isEmpty()) {
                            emptyList()
                        } else {
                            it
                        }
                    }
                // isFiltersSelected is false both when no tag is selected and when every tag is
                // selected, because both cases produce the empty list.
                updateState(
                    currentState().copy(
                        isFiltersSelected = selectedFilterTags.isNotEmpty()
                    )
                )
                // The restaurant list is flagged empty and scrolled to the top before the filtered
                // paging starts.
                updateState(
                    currentState().copy(
                        isRestaurantLisEmpty = true,
                        restaurantsScrollIndex = 0,
                        restaurantsScrollOffset = 0
                    )
                )
                // The tab type is read before the launch, and paging runs for the currently
                // selected tab rather than always for restaurants.
                val tabType = currentState().selectedTab.verticalTabType
                viewModelScope.launch {
                    PagedDataCollector(
                        this@HomeEventHandler,
                        tabType = tabType,
                        filterTags = selectedFilterTags
                    )()
                }
            }

            is SaveScrollPosition -> {
                // Each tab keeps its own scroll index and offset. Events for any other tab type
                // are ignored.
                when (event.verticalTabType) {
                    VerticalTabType.RESTAURANTS -> {
                        updateState(
                            currentState().copy(
                                restaurantsScrollIndex = event.index,
                                restaurantsScrollOffset = event.offset
                            )
                        )
                    }

                    VerticalTabType.GROCERY -> {
                        updateState(
                            currentState().copy(
                                groceryScrollIndex = event.index,
                                groceryScrollOffset = event.offset
                            )
                        )
                    }

                    else -> {}
                }
            }

            is RestaurantClicked -> {
                // Clicks handled here always log isFromAd and isFromFavourite as false.
                val restaurant = event.restaurant
                analytics.logEvent(
                    Event(
                        name = EventKey.RESTAURANT_CLICKED, params = mapOf(
                            "restaurantId" to restaurant.id.toString(),
                            "restaurantName" to restaurant.name,
                            "branchId" to restaurant.branchId,
                            "rowNumber" to event.rowNumber,
                            "numOfRestaurants" to event.numOfRestaurants,
                            "distanceInKm" to restaurant.distance.toString(),
                            "hasOffer" to restaurant.offers.isNotEmpty(),
                            "isOpen" to restaurant.isNowWorking,
                            "isFromAd" to false,
                            "isFromFavourite" to false
                        )
                    )
                )
            }

            is ClearBannerLink -> updateState(currentState().copy(bannerUrl = null))

            is NoonTabBackPressed -> updateState(
                currentState().copy(
                    selectedTab = currentState().verticalTabs.firstOrNull {
                        // If no restaurants tab is in the list, the selected tab of a default
                        // HomeScreenState is used.
                        it.verticalTabType == VerticalTabType.RESTAURANTS
                    } ?: HomeScreenState().selectedTab
                )
            )

            is ConsumeShopsTabClick -> updateState(currentState().copy(isShopsTabClicked = false))

            is GroceryLoadEvent -> updateState(currentState().copy(homeScreenError = null))

            is Error -> updateState(currentState().copy(homeScreenError = event.error))

            is OnVerticalTabSelected -> {
                val tabs = currentState().verticalTabs
                // The shops tab only raises isShopsTabClicked. selectedTab and the indices stay
                // unchanged until ConsumeShopsTabClick clears the flag.
                if (event.tab.verticalTabType == VerticalTabType.SHOPS) {
                    // The shops tab opens the shops screen and keeps the current tab selected.
                    updateState(currentState().copy(isShopsTabClicked = true))
                } else {
                    updateState(
                        currentState().copy(
                            selectedTab = event.tab,
                            previousTabIndex = currentState().currentTabIndex,
                            currentTabIndex = tabs.indexOfFirst { it.id == event.tab.id }.coerceAtLeast(0),
                            verticalTabs = tabs.map { it.copy(isSelected = it.id == event.tab.id) },
                        )
                    )
                }
            }

            is HomeAppBarVisibility -> updateState(currentState().copy(isHomeAppBarVisible = event.isVisible))

            is PrimeSubscribeEvent -> updateState(currentState().copy(showPrimeSubscriptionNotice = false))

            else -> {}
        }
    }

    /** The UI model of one restaurant of a paged list (a restaurant DTO is mapped to the domain first). */
    suspend fun createUiRestaurant(item: Any): UiRestaurant = ToUiRestaurantLambda(this)(
        if (item is RestaurantResponseDto) RestaurantDtoMapper()(item) else item as DomainRestaurant
    )

    /**
     * Starts home content, the attribute groups, unfiltered restaurant paging and at most one
     * section collector, each in its own coroutine.
     */
    fun loadHomeData() {
        viewModelScope.launch {
            HomeContentCollector(this@HomeEventHandler)()
        }
        onEvent(GetAttributesGroupsByType(AttributesGroupsType.CUISINES))
        onEvent(GetAttributesGroupsByType(AttributesGroupsType.COLLECTIONS))
        // Restaurant paging always starts here with no filter tags, whatever tags are currently
        // selected.
        viewModelScope.launch {
            PagedDataCollector(
                this@HomeEventHandler,
                tabType = VerticalTabType.RESTAURANTS,
                filterTags = emptyList()
            )()
        }
        // The special banner flag takes precedence: when both flags are true, only
        // PrimarySectionCollector runs. When neither is true, no section collector starts.
        if (currentState().isSpecialBannerHomePageEnabled) {
            viewModelScope.launch {
                PrimarySectionCollector(this@HomeEventHandler)()
            }
        } else if (currentState().isOffersPageEnabled) {
            viewModelScope.launch {
                SecondarySectionCollector(this@HomeEventHandler)()
            }
        }
    }
}

/*
 * Drives a restaurants list screen from navigation arguments kept in saved state, either a banner
 * id with its type or a category id. Each load cancels the previous job, runs in viewModelScope
 * and feeds paged restaurants into pagingDataFlow, handing this view model to helper objects at
 * start, on error and for each emission. Category title, icon and picker list all come from a JSON
 * string in saved state. Screen commands arrive through onEvent, which reloads, clears, switches
 * category or logs a click to analytics.
 */
package net.fendevik.feature.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory
import timber.log.Timber

internal class RestaurantsListViewModel(
    internal val bannersRepository: HomeBannersRepository,
    internal val categoriesRepository: HomeRestaurantsRepository,
    internal val currencyHelper: CurrencyHelper,
    private val savedStateHandle: SavedStateHandle,
    private val analytics: FendevikAnalytics
) : ViewModel() {

    /**
     * Internal rather than private, so module code holding this view model can write it; the
     * public property below exposes it read-only.
     */
    internal val uiStateFlow = MutableStateFlow(RestaurantsListScreenState(null, false, false, null, null, emptyList()))
    val uiStateView: StateFlow<RestaurantsListScreenState> = uiStateFlow

    internal val pagingDataFlow = MutableStateFlow<PagingData<UiRestaurant>>(PagingData.empty())
    val pagingData: StateFlow<PagingData<UiRestaurant>> = pagingDataFlow.asStateFlow()

    /**
     * Each load path cancels this before launching, so at most one load started here is collecting
     * at a time.
     */
    private var loadJob: Job? = null

    /**
     * Runs after the flows above are initialised, which matters because loadArguments writes to
     * them.
     */
    init {
        loadArguments()
    }

    fun loadArguments() {
        // Values are read as Any? and cast with as?, so a missing key or a value of another type
        // becomes null instead of throwing.
        val bannerId = savedStateHandle.get<Any?>("bannerId") as? Int
        val bannerType = savedStateHandle.get<Any?>("bannerType") as? String
        val categoryId = savedStateHandle.get<Any?>("categoryId") as? Int

        // A banner takes priority when both banner and category arguments are present; with
        // neither, nothing is loaded and the state is left as it is.
        if (bannerId != null && bannerType != null) {
            loadJob?.cancel()
            loadJob = viewModelScope.launch {
                getCachedPagingDataWithGeneratedKey(bannerId, bannerType)
            }
        } else if (categoryId != null) {
            loadJob?.cancel()
            loadJob = viewModelScope.launch {
                searchRestaurantsInCategoryPaging(categoryId)
            }
            // Label, icon and list each decode the category JSON again on their own.
            updateCategoryLabel(categoryId)
            updateCategoryIcon(categoryId)
            val list = readCategories()
            uiStateFlow.update { currentState ->
                currentState.copy(categoriesList = list)
            }
        }
    }

    /** The banner's restaurants, page by page ([CachedPagingLoader]). */
    suspend fun getCachedPagingDataWithGeneratedKey(bannerId: Int, bannerType: String) =
        CachedPagingLoader(this, bannerId, bannerType).load()

    /** The category's restaurants, page by page, through the same state updates as a banner's. */
    suspend fun searchRestaurantsInCategoryPaging(categoryId: Int) {
        // The paging flow does not complete, so the launched job runs until cancelled;
        // collectLatest drops an unfinished update when newer paging data arrives.
        categoriesRepository.loadRestaurantsFlow(categoryId)
            .cachedIn(viewModelScope)
            .onStart { StateResetCollector(this@RestaurantsListViewModel).reset() }
            .catchError(ErrorStateFlowUpdater(this))
            .collectLatest { PagingDataUpdater(this).update(it) }
    }

    /**
     * Example: with categories [id 3 "Pizza"], id 3 sets the title to "Pizza", while id 5 finds no
     * match and sets an empty title.
     */
    fun updateCategoryLabel(categoryId: Int) {
        val list = readCategories()
        uiStateFlow.update { current ->
            val label = list.firstOrNull { it.id == categoryId }?.label.orEmpty()
            current.copy(categoryTitle = label)
        }
    }
    fun updateCategoryIcon(categoryId: Int) {
        val list = readCategories()

        uiStateFlow.update { current ->
            val iconUrl = list.firstOrNull { it.id == categoryId }?.iconUrl.orEmpty()
            current.copy(categoryIconUrl = iconUrl)
        }
    }

    /**
     * Any decoding exception is logged and treated as no list, so callers always get a list,
     * possibly empty.
     */
    fun readCategories(): List<UiCategory> {
        val json = savedStateHandle.get<Any?>("categoriesList") as? String
        val categories = try {
            Json.decodeFromString(
                ListSerializer(UiCategory.serializer().nullable).nullable,
                json ?: ""
            )
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
        // The nullable serializers accept a JSON null for the whole list or for entries; both are
        // dropped, so [null, {category}] yields one category.
        return categories.orEmpty().filterNotNull()
    }

    fun onEvent(event: HomeCommand) {
        when (event) {
            is ReloadHome -> {
                loadArguments()
            }

            // Resets only the error and the paged data; the other state fields are kept.
            ClearRestaurants -> {
                uiStateFlow.update {
                    it.copy(error = null)
                }
                pagingDataFlow.update { PagingData.empty() }
            }

            is SearchRestaurantsByCategory -> {
                // Unlike the argument path, this does not refresh categoriesList.
                loadJob?.cancel()
                loadJob = viewModelScope.launch {
                    searchRestaurantsInCategoryPaging(categoryId = event.categoryId)
                }
                updateCategoryLabel(event.categoryId)
                updateCategoryIcon(event.categoryId)
            }

            is RestaurantClicked -> {
                // isFromAd and isFromFavourite are always false for clicks reported from this
                // screen.
                analytics.logEvent(
                    event = Event(
                        name = EventKey.RESTAURANT_CLICKED,
                        params = mapOf(
                            "restaurantId" to event.restaurant.id.toString(),
                            "restaurantName" to event.restaurant.name,
                            "branchId" to event.restaurant.branchId,
                            "rowNumber" to event.rowNumber,
                            "numOfRestaurants" to event.numOfRestaurants,
                            "distanceInKm" to event.restaurant.distance.toString(),
                            "hasOffer" to event.restaurant.offers.isNotEmpty(),
                            "isOpen" to event.restaurant.isNowWorking,
                            "isFromAd" to false,
                            "isFromFavourite" to false
                        )
                    )
                )
            }
        }
    }
}

/** Loads the list again from the screen's arguments. */
internal data object ReloadHome : HomeCommand

/** Clears the error and the restaurants shown. */
internal data object ClearRestaurants : HomeCommand

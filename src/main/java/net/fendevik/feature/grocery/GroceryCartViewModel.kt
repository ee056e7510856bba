/*
 * Builds and holds the grocery store screen state in one MutableStateFlow, seeded from feature
 * flags and the stored user's id. At construction it reads navigation arguments from
 * SavedStateHandle. A store passed as JSON is shown at once, while a numeric deep-link store id is
 * fetched first. Either way, the resolved store then starts concurrent loads of store details,
 * discounts, favourites, grocery data and, optionally, reels. Every one of those coroutines writes
 * into the same uiState through update, each copying whatever state is current, so the order in
 * which they finish decides overlapping fields such as storeInfo; init also starts the
 * search-query and cart coroutines.
 */
package net.fendevik.feature.grocery

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.ui.presentation.data.UIGroceryCategory
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode
import net.fendevik.feature.reels.domain.manager.ReelsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.qualifier

/**
 * Gets its repositories and use cases through the constructor but takes its dispatcher from Koin,
 * which is why it implements KoinComponent. All of its coroutines run in viewModelScope and are
 * cancelled when the ViewModel is cleared.
 */
class GroceryDetailsViewModel(
    internal val groceryCategoriesRepository: GroceryCategoriesRepository,
    internal val grocerySearchItemsRepository: GrocerySearchItemsRepository,
    internal val nearestStoreRepository: GroceryNearestStoreRepository,
    internal val couponsRepository: CouponRepository,
    internal val favouriteStoreRepository: FavouriteStoreRepository,
    internal val currencyHelper: CurrencyHelper,
    internal val localUserSource: LocalUserSource,
    internal val savedStateHandle: SavedStateHandle,
    internal val cartRepository: CartRepository,
    internal val logEventsUseCase: LogEventsUseCase,
    internal val shareHandlerUseCase: ShareHandler,
    internal val deeplinkRepository: GroceryDeepLinkRepository,
    internal val groceryQuantityUpdaterUseCase: QuantityMerger,
    internal val reelsManager: ReelsManager,
    internal val fendevikFeatureFlags: FendevikFeatureFlags,
    internal val ageConfirmationUseCase: VisibilityHolder,
) : ViewModel(), KoinComponent {
    /**
     * Resolved from Koin with the IO qualifier. It must stay declared above uiState, because the
     * uiState initializer uses it and Kotlin runs property initializers in declaration order.
     */
    internal val dispatcher: CoroutineDispatcher = get(DispatcherQualifier.IO.qualifier)

    /**
     * The single screen state that every coroutine here reads and writes. Building it makes the
     * constructing thread wait, through runBlocking on the IO dispatcher, for the first value of
     * the user flow. userId is therefore null when that flow ends empty or its user is null. Each
     * flag returns a nullable Boolean that is read once here, and null is treated as off.
     */
    @JvmField
    internal val uiState =
        MutableStateFlow(
            GroceryStoreScreenState(
                userId = runBlocking(
                    dispatcher
                ) { localUserSource.user.firstOrNull()?.userId },
                isNewCouponEnabled = fendevikFeatureFlags.isNewCouponEnabled() ?: false,
                isItemDiscountEnabled = fendevikFeatureFlags.isItemDiscountEnabled() ?: false,
                isGroceryOneCategoryEnabled = fendevikFeatureFlags.isGroceryOneCategoryEnabled() ?: false,
                isRestrictedItemEnabled = fendevikFeatureFlags.isRestrictedItemEnabled() ?: false,
                isItemPreparationTimeEnabled = fendevikFeatureFlags.isItemPreparationTimeEnabled() ?: false,
            )
        )
    /**
     * Starts empty. loadGroceryData receives whatever map this holds when its coroutine runs, so a
     * map assigned afterwards does not reach that call.
     */
    internal var itemCache: Map<String, Int> = emptyMap()
    /**
     * Current search text, starting as the empty string.
     */
    internal val searchQueryState = MutableStateFlow("")

    /**
     * loadSavedState must run first and synchronously, because it fills storeInfo when a store
     * JSON argument is present and the first launch below reads storeInfo for its ids.
     */
    init {
        loadSavedState()

        // Runs on the IO dispatcher and reads the ids only when it starts. With a deep-link id the
        // store arrives asynchronously, so both ids may still be null at that point.
        viewModelScope.launch(dispatcher) {
            loadGroceryStoreData(
                storeId = uiState.value.storeInfo?.id,
                branchId = uiState.value.storeInfo?.branchId
            )
        }
        // This and the cart coroutine below run on viewModelScope's default dispatcher,
        // independently of the store loads.
        viewModelScope.launch {
            collectSearchQuery()
        }
        viewModelScope.launch {
            getCartWithPromotionTypes()
        }
    }

    /**
     * Reads the navigation arguments and starts the matching loads. Each argument is fetched as
     * Any and safe-cast, so a missing or non-String value becomes the empty string. A non-blank
     * store JSON wins over a deep-link id. When both are blank no store is loaded, yet itemId and
     * category are still applied at the end.
     */
    internal fun loadSavedState() {
        val groceryStoreJson = savedStateHandle.get<Any>("groceryStore") as? String ?: ""
        val groceryStoreIdFromDeeplink = savedStateHandle.get<Any>("groceryStoreId") as? String ?: ""

        when {
            groceryStoreJson.isNotBlank() -> {
                // Decoding throws on malformed JSON, and since this runs from init, the exception
                // leaves the constructor. A non-blank formattedMinimumOrder is kept. A blank one
                // is filled from minimumOrder in the store's currency only when minimumOrder is
                // above zero, so 0.0 leaves it empty.
                val storeInfo = Json.decodeFromString<UiRestaurant>(groceryStoreJson).let {
                    it.copy(
                        formattedMinimumOrder = it.formattedMinimumOrder.ifBlank {
                            if (it.minimumOrder > 0.0) {
                                it.minimumOrder.getFormattedPriceUsingCurrencyCode(
                                    currencyHelper,
                                    it.currency
                                )
                            } else {
                                ""
                            }
                        },
                    )
                }

                // isLoading stays true until the details flow reports back. Availability reduces
                // to (isNowWorking or scheduleEnabled) and not isBusy. For example, a closed store
                // with scheduling on that is not busy gives true, while any busy store gives
                // false.
                uiState.update { state ->
                    state.copy(
                        isLoading = true,
                        storeInfo = storeInfo,
                        isStoreAndItemAvailable = !(!storeInfo.isNowWorking && !storeInfo.scheduleEnabled)
                                && !storeInfo.isBusy
                    )
                }

                // Each emission of the details flow updates the state. collectLatest only cancels
                // a previous handler that is still running, and these handlers never suspend.
                viewModelScope.launch {
                    getStoreDetails(
                        storeId = storeInfo.id,
                        branchId = storeInfo.branchId
                    ).collectLatest { result ->
                        when (result) {
                            is GroceryOperationState.Success -> {
                                // storeInfo is replaced by the first returned store, or kept if
                                // the list is empty, and the minimum-order formatting above is not
                                // applied to it. This runs concurrently with the discount and
                                // grocery loads, so whichever update lands last decides storeInfo.
                                uiState.update {
                                    it.copy(
                                        isLoading = false,
                                        isError = false,
                                        storeInfo = result.data.stores.firstOrNull() ?: it.storeInfo,
                                        undeliverableItemIds = result.data.undeliverableItemIds,
                                        dineInPhoneNumber = result.data.dineInPhoneNumber
                                    )
                                }
                            }

                            is GroceryOperationState.Failure -> {
                                // Failure changes only the two flags, so the passed-in store stays
                                // in the state alongside isError.
                                uiState.update {
                                    it.copy(
                                        isLoading = false,
                                        isError = true
                                    )
                                }
                            }
                        }
                    }
                }

                // only get the new discount if the feature is enabled
                if (fendevikFeatureFlags.isNewCouponEnabled() == true) {
                    // Uses the store currently in the state and requests page 1 of discounts,
                    // filtered by that store's menu item ids. On failure only an analytics event
                    // is logged, carrying the response code or Unknown and the response message or
                    // an empty string.
                    uiState.value.storeInfo?.let { store ->
                        viewModelScope.launch {
                            val itemIds = store.uiMenuItems.map { it.id } ?: emptyList()
                            couponsRepository.getDiscounts(
                                DiscountFilterRequest(
                                    storeId = storeInfo.id,
                                    discountType = null,
                                    discountTypes = null,
                                    isAvailable = null,
                                    promotionName = null,
                                    promotionType = DiscountType.UNKNOWN,
                                    itemIds = itemIds,
                                    categoryIds = emptyList(),
                                    storeTypes = emptyList(),
                                    paginationInput = PagingDomain(
                                        page = 1,
                                        perPage = ITEMS_PER_PAGE
                                    )
                                )
                            ).collectResult(
                                onSuccess = { newDiscounts ->
                                    uiState.update {
                                        // The returned list replaces uiMenuItems wholesale on
                                        // whatever storeInfo holds when the result arrives, which
                                        // may already be the store from the details call. A null
                                        // storeInfo stays null.
                                        it.copy(
                                            storeInfo = it.storeInfo?.copy(uiMenuItems = newDiscounts.data)
                                        )
                                    }
                                },
                                onError = {
                                    logEventErrorScreenShown(
                                        errorSource = "GroceryCartScreen",
                                        endPoint = "getCouponsByStoreId",
                                        collectionType = "couponsList",
                                        errorType = it.response?.code?.toString() ?: "Unknown",
                                        errorMessage = it.response?.message ?: ""
                                    )
                                }
                            )
                        }
                    }
                }
                // A missing user falls back to id 0L. The value is captured now, not when the
                // favourites coroutine runs.
                val userId = uiState.value.userId ?: 0L
                viewModelScope.launch {
                    getStoreFavourites(
                        storeId = storeInfo.id,
                        userId = userId
                    )
                }
                // loadGroceryData is given the state flow itself, so it writes its results
                // straight into uiState.
                uiState.value.storeInfo?.let { storeInfo ->
                    viewModelScope.launch {
                        loadGroceryData(
                            groceryCategoriesRepository = groceryCategoriesRepository,
                            cartRepository = cartRepository,
                            store = storeInfo,
                            uiState = uiState,
                            itemCache = itemCache
                        )
                    }
                }
                // Reels load only when the flag returns true; null counts as off.
                if (fendevikFeatureFlags.isMenuStoryEnabled() == true) {
                    viewModelScope.launch {
                        loadRestaurantReels(storeInfo.id, storeInfo.branchId)
                    }
                }
            }

            // A non-numeric id is shown as an error and no store is requested.
            groceryStoreIdFromDeeplink.isNotBlank() -> {
                viewModelScope.launch {
                    // An id beyond the Long range also parses to null and takes the error path.
                    val deeplinkStoreId = groceryStoreIdFromDeeplink.toLongOrNull()
                    if (deeplinkStoreId == null) {
                        uiState.update { it.copy(isLoading = false, isError = true) }
                        return@launch
                    }
                    // Every Success emission repeats the whole setup and starts a fresh set of
                    // loads. Those launches belong to viewModelScope, not to the collector, so
                    // collectLatest does not cancel earlier ones.
                    getGroceryStoreById(
                        storeId = deeplinkStoreId
                    ).collectLatest { result ->
                        when (result) {
                            is GroceryOperationState.Success -> {

                                // Applies the same minimum-order filling as for a store passed as
                                // JSON.
                                val storeInfo = result.data.let {
                                    it.copy(
                                        formattedMinimumOrder = it.formattedMinimumOrder.ifBlank {
                                            if (it.minimumOrder > 0.0) {
                                                it.minimumOrder.getFormattedPriceUsingCurrencyCode(
                                                    currencyHelper,
                                                    it.currency
                                                )
                                            } else {
                                                ""
                                            }
                                        },
                                    )
                                }

                                uiState.update { state ->
                                    state.copy(
                                        isLoading = true,
                                        storeInfo = storeInfo,
                                        isStoreAndItemAvailable = !(!storeInfo.isNowWorking && !storeInfo.scheduleEnabled)
                                                && !storeInfo.isBusy
                                    )
                                }

                                viewModelScope.launch {
                                    getStoreDetails(
                                        storeId = storeInfo.id,
                                        branchId = storeInfo.branchId
                                    ).collectLatest { result ->
                                        when (result) {
                                            is GroceryOperationState.Success -> {
                                                uiState.update {
                                                    it.copy(
                                                        isLoading = false,
                                                        isError = false,
                                                        storeInfo = result.data.stores.firstOrNull() ?: it.storeInfo,
                                                        undeliverableItemIds = result.data.undeliverableItemIds,
                                                        dineInPhoneNumber = result.data.dineInPhoneNumber
                                                    )
                                                }
                                            }

                                            is GroceryOperationState.Failure -> {
                                                uiState.update {
                                                    it.copy(
                                                        isLoading = false,
                                                        isError = true
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }

                                // only get the new discount if the feature is enabled
                                if (fendevikFeatureFlags.isNewCouponEnabled() == true) viewModelScope.launch {
                                    // Unlike the JSON path, the item ids come from the state when
                                    // this coroutine runs, and by then it may already hold the
                                    // store from the details call.
                                    val itemIds =
                                        uiState.value.storeInfo?.uiMenuItems?.map { it.id } ?: emptyList()
                                    couponsRepository.getDiscounts(
                                        DiscountFilterRequest(
                                            storeId = storeInfo.id,
                                            discountType = null,
                                            discountTypes = null,
                                            isAvailable = null,
                                            promotionName = null,
                                            promotionType = DiscountType.UNKNOWN,
                                            itemIds = itemIds,
                                            categoryIds = emptyList(),
                                            storeTypes = emptyList(),
                                            paginationInput = PagingDomain(
                                                page = 1,
                                                perPage = ITEMS_PER_PAGE
                                            )
                                        )
                                    ).collectResult(
                                        onSuccess = { newDiscounts ->
                                            uiState.update {
                                                it.copy(
                                                    storeInfo = it.storeInfo?.copy(uiMenuItems = newDiscounts.data)
                                                )
                                            }
                                        },
                                        onError = {
                                            logEventErrorScreenShown(
                                                errorSource = "GroceryCartScreen",
                                                endPoint = "getCouponsByStoreId",
                                                collectionType = "couponsList",
                                                errorType = it.response?.code?.toString()
                                                    ?: "Unknown",
                                                errorMessage = it.response?.message ?: ""
                                            )
                                        }
                                    )
                                }
                                uiState.value.storeInfo?.let { storeInfo ->
                                    viewModelScope.launch {
                                        loadGroceryData(
                                            groceryCategoriesRepository = groceryCategoriesRepository,
                                            cartRepository = cartRepository,
                                            store = storeInfo,
                                            uiState = uiState,
                                            itemCache = itemCache
                                        )
                                    }
                                }
                                // The check reads the state, not the local store, and the user id
                                // inside is read when the coroutine runs, falling back to 0L.
                                if (uiState.value.storeInfo != null) {
                                    viewModelScope.launch {
                                        getStoreFavourites(
                                            storeId = storeInfo.id,
                                            userId = uiState.value.userId ?: 0L
                                        )
                                    }
                                }
                                if (fendevikFeatureFlags.isMenuStoryEnabled() == true) viewModelScope.launch {
                                    loadRestaurantReels(storeInfo.id, storeInfo.branchId)
                                }
                            }

                            is GroceryOperationState.Failure -> {
                                // A failed store lookup leaves storeInfo unchanged and starts none
                                // of the other loads.
                                uiState.update {
                                    it.copy(
                                        isLoading = false,
                                        isError = true
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        (savedStateHandle.get<Any>("itemId") as? String).orEmpty().also {
            // The item id is stored only when it is non-blank, whichever store branch ran.
            if (it.isNotBlank()) uiState.update { state -> state.copy(itemId = it) }
        }

        (savedStateHandle.get<Any>("groceryCategory") as? String).orEmpty().also { json ->
            if (json.isNotBlank()) {
                // A malformed category string throws from here and out of the constructor, after
                // the store loads have already been launched.
                val category = Json.decodeFromString<UIGroceryCategory>(json)
                uiState.update { state ->
                    state.copy(category = category)
                }
            }
        }
    }

}

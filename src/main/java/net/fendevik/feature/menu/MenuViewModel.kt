/*
 * Holds the store menu screen's state in uiState, a flow of StoreMenuState that the methods shown
 * here change only through copy. It also exposes repositories to helper coroutine classes that
 * take this view model as an argument. At construction it launches a start-up coroutine on the IO
 * dispatcher and reads navigation arguments to load a store. loadMenuItems then launches separate
 * coroutines for items, coupons and the menu flow. sharedState holds a UserLocal or null, and
 * CollectFavouriteStoreCoroutine takes the user id from it.
 */
package net.fendevik.feature.menu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.data.UserLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.feature.reels.domain.manager.ReelsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.qualifier

class MenuViewModel(
    val menuRepository: MenuRepository,
    val nearestStoreRepository: NearestStoreRepository,
    val couponsRepository: MenuCouponsRepository,
    val favouriteStoreRepository: MenuDataRepository,
    val currencyHelper: CurrencyHelper,
    val localUserSource: LocalUserSource,
    val savedStateHandle: SavedStateHandle,
    val cartRepository: CartRepository,
    val logEventsUseCase: MenuAnalyticsHolder,
    val shareHandlerUseCase: MenuNavigationEvent,
    val deeplinkRepository: MenuRemoteDependencies,
    val reelsManager: ReelsManager,
    val fendevikFeatureFlags: FendevikFeatureFlags
) : ViewModel(), KoinComponent {
    /**
     * Loading starts false and most fields start null. The three feature flags are read once here,
     * and a flag that returns null counts as false.
     */
    val uiState: MutableStateFlow<StoreMenuState> = MutableStateFlow(
        StoreMenuState(
            false, null, null, null, null, null, null, false, false, null, false,
            fendevikFeatureFlags.isNewCouponEnabled() ?: false, null, null,
            fendevikFeatureFlags.isItemDiscountEnabled() ?: false, null, false,
            fendevikFeatureFlags.isItemPreparationTimeEnabled() ?: false, null
        )
    )
    /**
     * Resolved from Koin with the IO qualifier. It must be set before init below, which launches
     * on it.
     */
    val dispatcher: CoroutineDispatcher = get(DispatcherQualifier.IO.qualifier)
    /**
     * Starts null; while it stays null, favourite removal uses user id 0.
     */
    val sharedState: MutableState<UserLocal?> = mutableStateOf(null)

    /**
     * Runs after the properties above are set, because Kotlin initialises in declaration order;
     * placed higher, it would launch before dispatcher exists.
     */
    init {
        viewModelScope.launch(dispatcher, block = MenuLaunchLambda(this))
        // Called right after the start-up launch; nothing here orders the two coroutines' work.
        handleSavedStateArgs()
    }

    /**
     * Both getters return the same objects as uiState and fendevikFeatureFlags, not copies.
     */
    val _uiState: MutableStateFlow<StoreMenuState> get() = uiState
    val featureFlags: FendevikFeatureFlags get() = fendevikFeatureFlags

    fun updateStateAsLoading() {
        // update retries the copy if another writer changes the value in the meantime, so
        // concurrent calls do not lose each other's changes.
        uiState.update { it.copy(isLoading = true) }
    }

    /**
     * Sets the general error field, which is separate from menuListError; updateError sets that
     * one and clearError clears it.
     */
    fun updateStateWithError(error: FendevikError) {
        uiState.update { it.copy(isLoading = false, error = error) }
    }

    /** Clears the menu list's error. */
    fun clearError() {
        uiState.update { it.copy(menuListError = null) }
    }

    /** The state holds no error flag of its own: false clears the general error. */
    fun updateIsError(isError: Boolean) {
        // Passing true leaves the state untouched.
        if (!isError) uiState.update { it.copy(error = null) }
    }

    fun updateIsLoading(isLoading: Boolean) {
        uiState.update { it.copy(isLoading = isLoading) }
    }

    /** A failed menu list load ends loading and shows the menu list's error. */
    fun updateError(error: FendevikError) {
        uiState.update { it.copy(isLoading = false, menuListError = error) }
    }

    fun handleSavedStateArgs() {
        // Each argument must be stored as a String; a missing or non-String value becomes "" and
        // is treated as absent.
        val storeMenu = savedStateHandle.get<Any>("menuStore") as? String ?: ""
        val storeId = savedStateHandle.get<Any>("storeId") as? String ?: ""
        val itemId = savedStateHandle.get<Any>("itemId") as? String ?: ""
        // storeMenu takes priority over storeId. With storeMenu "x" and storeId "12", only
        // LoadMenuStoreCoroutine runs; with storeMenu "" and storeId "12", the store loads by id.
        // Whitespace-only values count as absent.
        if (storeMenu.isNotBlank()) {
            viewModelScope.launch(dispatcher, block = LoadMenuStoreCoroutine(storeMenu, this))
        } else if (storeId.isNotBlank()) {
            // With no dispatcher argument, this runs on viewModelScope's own dispatcher, not the
            // IO one.
            viewModelScope.launch(block = LoadStoreByIdCoroutine(storeId, this))
        }
        // itemId is stored whichever store branch ran, and also when neither did.
        if (itemId.isNotBlank()) {
            uiState.update {
                it.copy(itemId = itemId)
            }
        }
    }

    /** Adds the restaurant to the signed-in user's favourites. */
    suspend fun addFavouriteStore(restaurantId: Int) = FetchMenuLambda(this, restaurantId)()

    /** Removes the restaurant from the signed-in user's favourites. */
    suspend fun removeFavouriteStore(restaurantId: Int) =
        CollectFavouriteStoreCoroutine(this, restaurantId)(viewModelScope)

    /**
     * Fetches the restaurant's share link from the backend (once) and puts it in the state as
     * deepLink; the screen shares it from there. A failed fetch shares nothing.
     */
    suspend fun shareRestaurantLink(restaurantId: String, logo: String, title: String, description: String) =
        RestaurantInfoLoader(this, restaurantId, logo, title, description).load()

    companion object {
        // Launches up to three independent coroutines and returns at once without waiting for any
        // of them. pageIndex and pageSize go to the item and coupon loaders, while the menu flow
        // gets only pageIndex.
        @JvmStatic
        fun loadMenuItems(viewModelmenu: MenuViewModel, pageIndex: Int, pageSize: Int) {
            viewModelmenu.viewModelScope.launch(
                block = LoadMenuItemsCoroutine(viewModelmenu, pageIndex, pageSize)
            )

            // A null flag counts as off here, just as in the initial state.
            if (viewModelmenu.fendevikFeatureFlags.isNewCouponEnabled() == true) {
                // Coupons load only if storeInfo is already set at call time; a null storeInfo
                // skips them, and nothing here retries later.
                viewModelmenu.uiState.value.storeInfo?.let {
                    viewModelmenu.viewModelScope.launch(
                        block = LoadCouponsCoroutine(viewModelmenu, pageIndex, pageSize, it)
                    )
                }
            }

            // Unlike the two launches above, this one runs on the IO dispatcher.
            viewModelmenu.viewModelScope.launch(
                viewModelmenu.dispatcher,
                block = LoadMenuFlowLambda(viewModelmenu, pageIndex)
            )
        }
    }
}

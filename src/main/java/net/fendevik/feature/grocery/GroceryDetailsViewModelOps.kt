package net.fendevik.feature.grocery

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.ui.presentation.mapper.toUiRestaurant
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode
import timber.log.Timber

/**
 * The store screen view model's loads, as its body (GroceryCartViewModel.kt) and the screen call
 * them. Each writes its result into uiState.
 */

/** The result of one store request: the data, or the error it failed with. */
sealed class GroceryOperationState<out T> {
    data class Success<out T>(val data: T) : GroceryOperationState<T>()
    data class Failure(val error: FendevikError) : GroceryOperationState<Nothing>()
}

/** A store's details: the stores found for it and what its branch can't deliver. */
data class GroceryStoreDetails(
    val stores: List<UiRestaurant>,
    val undeliverableItemIds: List<String> = emptyList(),
    val dineInPhoneNumber: String? = null,
)

/** The nearest-store request with the saved home location it is made around. */
class GroceryNearestStoreRepository(
    val repository: LocalUserSource,
    val remote: GroceryRemoteDataSources,
) {
    val dispatcher get() = remote.ioDispatcher
}

/** The favourite store requests with the dispatcher they run on. */
class FavouriteStoreRepository(
    val remote: FavouriteApi,
    val ioDispatcher: kotlinx.coroutines.CoroutineDispatcher,
)

private fun Flow<NearestStoresPage>.toStoreDetails(viewModel: GroceryDetailsViewModel) =
    map<NearestStoresPage, GroceryOperationState<GroceryStoreDetails>> { page ->
        GroceryOperationState.Success(
            GroceryStoreDetails(
                stores = page.restaurantResponseList.map { restaurant ->
                    restaurant.toUiRestaurant { price, currency ->
                        price.getFormattedPriceUsingCurrencyCode(viewModel.currencyHelper, currency)
                    }
                }
            )
        )
    }.catchError { emit(GroceryOperationState.Failure(it)) }

/**
 * The store's branches nearest to the saved home location; the first is the one shown.
 */
internal fun GroceryDetailsViewModel.getStoreDetails(
    storeId: Int,
    branchId: Int,
): Flow<GroceryOperationState<GroceryStoreDetails>> =
    flow { NearestStoreLambda(nearestStoreRepository, storeId.toString()).invoke(this) }
        .flowOn(nearestStoreRepository.dispatcher)
        .map { page ->
            // The branch asked for comes first when the store has it.
            page.copy(restaurantResponseList = page.restaurantResponseList.sortedByDescending { it.branchId == branchId })
        }
        .toStoreDetails(this)

/**
 * The store a deep link names, looked up the same way.
 */
internal fun GroceryDetailsViewModel.getGroceryStoreById(
    storeId: Long,
): Flow<GroceryOperationState<UiRestaurant>> =
    getStoreDetails(storeId.toInt(), Int.MIN_VALUE).map { result ->
        when (result) {
            is GroceryOperationState.Success -> result.data.stores.firstOrNull()
                ?.let { GroceryOperationState.Success(it) }
                ?: GroceryOperationState.Failure(FendevikError.General(null))

            is GroceryOperationState.Failure -> result
        }
    }

/**
 * The first store load: nothing is requested without a store id and branch id.
 */
internal suspend fun GroceryDetailsViewModel.loadGroceryStoreData(storeId: Int?, branchId: Int?) {
    if (storeId == null || branchId == null) return
    val jwtToken = localUserSource.jwtToken.firstOrNull()?.jwtToken
    uiState.update { it.copy(isUserLoggedIn = !jwtToken.isNullOrBlank()) }
}

/**
 * The store's categories, then its cart: the categories fill the grid and the cart the button.
 */
internal suspend fun GroceryDetailsViewModel.loadGroceryData(
    groceryCategoriesRepository: GroceryCategoriesRepository,
    cartRepository: CartRepository,
    store: UiRestaurant,
    uiState: MutableStateFlow<GroceryStoreScreenState>,
    itemCache: Map<String, Int>,
) {
    flow(CategoriesFetchFlow(groceryCategoriesRepository, store.id, store.branchId))
        .flowOn(groceryCategoriesRepository.ioDispatcher)
        .catchError { error -> uiState.update { it.copy(isLoading = false, groceryCategoriesError = error) } }
        .collect(GroceryCategoriesCollector(this))
}

/**
 * Whether the store is one of the user's favourites. Without a user nothing is asked.
 */
internal suspend fun GroceryDetailsViewModel.getStoreFavourites(storeId: Int, userId: Long) {
    if (userId == 0L) return
    LoadItemsFlowLambda(this, storeId, userId).invoke()
}

internal suspend fun GroceryDetailsViewModel.addToFavourites(restaurantId: Int, userId: Long) {
    flow { emit(favouriteStoreRepository.remote.postFavourite(restaurantId, userId)) }
        .flowOn(favouriteStoreRepository.ioDispatcher)
        .catchError { error -> uiState.update { it.copy(error = error) } }
        .collect(FavouriteStoreCollector(this))
}

internal suspend fun GroceryDetailsViewModel.removeFromFavourites(restaurantId: Int, userId: Long) {
    flow { emit(favouriteStoreRepository.remote.deleteFavourite(restaurantId, userId)) }
        .flowOn(favouriteStoreRepository.ioDispatcher)
        .catchError { error -> uiState.update { it.copy(error = error) } }
        .collect { uiState.update { it.copy(isLoading = false, error = null, isFavourite = false) } }
}

/**
 * The cart of the shown store: its summary feeds the cart button, and its quantities the search
 * results.
 */
internal suspend fun GroceryDetailsViewModel.getCartWithPromotionTypes() {
    uiState.collectLatest { state ->
        val store = state.storeInfo ?: return@collectLatest
        flow<Pair<CartSummary, *>> {
            cartRepository.getRestaurantCartItems(store.id.toString(), store.branchId.toString())
                .collect(StoreCartSummaryCollector(this, this@getCartWithPromotionTypes, store))
        }.collect { (summary, items) ->
            uiState.update { it.copy(cartButtonData = summary, searchGroceryList = items as List<UIGroceryItem>) }
        }
    }
}

/**
 * Searches the store's items 700 ms after the query stops changing; a blank query clears the
 * results.
 */
internal suspend fun GroceryDetailsViewModel.collectSearchQuery() {
    searchQueryState
        .debounce(700)
        .distinctUntilChanged()
        .collectLatest { query ->
            val store = uiState.value.storeInfo
            if (query.isBlank() || store == null) {
                uiState.update { it.copy(isSearching = false, isSearchLoading = false, searchGroceryList = null) }
                return@collectLatest
            }
            ResetFavouriteStateLambda(this).invoke()
            grocerySearchItemsRepository.searchItems(store.id, store.branchId, query)
                .flowOn(grocerySearchItemsRepository.ioDispatcher)
                .catchError { error -> uiState.update { it.copy(isSearchLoading = false, error = error) } }
                .map { result -> result.content.map { it.toUiGroceryItem(currencyHelper, store.currency) } }
                .collect(MenuSearchResultCollector(this, query))
        }
}

/** Runs the user and token observers while the caller's coroutine lasts. */
internal suspend fun GroceryDetailsViewModel.startGroceryTasks() = coroutineScope {
    StartGroceryTasks(this@startGroceryTasks).run(this)
}

/** Shares the store through a deep link the backend makes. */
internal suspend fun GroceryDetailsViewModel.shareStore(
    restaurantId: String,
    logo: String,
    title: String,
    description: String,
) = RestaurantInfoLoader(this, restaurantId, logo, title, description)()

internal suspend fun GroceryDetailsViewModel.decreaseQuantity(itemId: String) =
    DecreaseCartItemQuantity(this, ItemIdAction(itemId))()

internal suspend fun GroceryDetailsViewModel.removeItem(itemId: String) =
    RemoveCartItemAction(this, SelectedItemAction(itemId))()

internal suspend fun GroceryDetailsViewModel.addItem(
    item: UIGroceryItem,
    store: net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant,
) = AddGroceryCartItemAction(item, this, store, GroceryItemWrapper(item))()

/** Logs that an error screen was shown, with what failed. */
internal fun GroceryDetailsViewModel.logEventErrorScreenShown(
    errorSource: String,
    endPoint: String,
    collectionType: String,
    errorType: String,
    errorMessage: String,
) {
    Timber.e("Error screen shown: source=$errorSource endPoint=$endPoint collection=$collectionType type=$errorType message=$errorMessage")
}

/**
 * The store's reels: with none the store shows no story (storyVisited stays null); with some it
 * shows one not yet visited.
 */
internal class RestaurantReelsCollector(
    private val viewModel: GroceryDetailsViewModel,
) : kotlinx.coroutines.flow.FlowCollector<List<net.fendevik.feature.reels.domain.model.DomainReel>> {
    override suspend fun emit(value: List<net.fendevik.feature.reels.domain.model.DomainReel>) {
        if (value.isNotEmpty()) {
            viewModel.uiState.update { it.copy(storyVisited = it.storyVisited ?: false) }
        }
    }
}

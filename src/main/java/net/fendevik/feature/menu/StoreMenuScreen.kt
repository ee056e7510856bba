/*
 * Renders a store's menu screen in Compose and turns user actions into view-model state updates,
 * analytics events and navigation. StoreMenuRoute gets a MenuViewModel from Koin and passes it to
 * StoreMenuScreen. StoreMenuScreen collects uiState, handles system back, and builds one callback
 * that sends every FavouriteEvent to handleScreenEvent. HandleStoreMenuState chooses a loading,
 * error or content view. StoreMenuContent keeps local Compose state for the open item, the
 * selected coupon and sheet visibility. The top-level helpers change that local state and pass
 * events on, so clicks reach the view model only through the onStoreMenuEvent callback.
 */
package net.fendevik.feature.menu

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainDeliveryOffer
import net.fendevik.core.common.extensions.isNotNull
import net.fendevik.core.common.extensions.isNull
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.core.ui.loading.Loading
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.ui.sharedcomponent.images.FendevikImage
import net.fendevik.feature.menu.presentation.data.StoreMenuNavigationAction
import org.koin.androidx.compose.koinViewModel

/**
 * Navigation entry point. If the caller leaves out onNavigationAction, it defaults to a no-op and
 * back or retry actions go nowhere.
 */
@Composable
fun StoreMenuRoute(
    modifier: Modifier = Modifier,
    viewModel: MenuViewModel = koinViewModel(),
    onNavigationAction: (StoreMenuNavigationAction) -> Unit = {},
) {
    StoreMenuScreen(modifier, viewModel, onNavigationAction)
}

@Composable
fun StoreMenuScreen(
    modifier: Modifier,
    viewModel: MenuViewModel,
    onNavigationAction: (StoreMenuNavigationAction) -> Unit = {},
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. The State
    // object itself, not its value, goes to the back handler, so a back press reads the newest
    // state instead of the one captured at composition.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // Routes system back through onNavigationAction with the favourite flag. This matches what the
    // header and error-view back buttons send.
    BackHandler {
        navigateBackFromState(onNavigationAction, uiState)
    }

    // Keyed on viewModel so the lambda keeps the same identity across recompositions. Children
    // that take it as a parameter are not handed a new instance on every pass.
    val storeMenuEvent = remember(viewModel) {
        { screenEvent: FavouriteEvent -> handleScreenEvent(viewModel, screenEvent) }
    }

    HandleStoreMenuState(
        modifier = modifier,
        state = uiState.value,
        onNavigationAction = onNavigationAction,
        onScreenEvent = storeMenuEvent
    )
}

/**
 * Reads uiState.value when back is pressed. Each favourite click flips isFavouriteButtonClicked,
 * so one click gives hasChangedFavourites = true and a second click brings it back to false.
 */
private fun navigateBackFromState(
    onNavigationAction: (StoreMenuNavigationAction) -> Unit,
    uiState: State<StoreMenuState>
) {
    onNavigationAction(
        StoreMenuNavigationAction.NavigateBack(
            hasChangedFavourites = uiState.value.isFavouriteButtonClicked
        )
    )
}

/**
 * Children are stacked in a Box, so later ones draw over earlier ones: header image, then header
 * and menu list, then bottom sheets, then the item detail overlay, then the cart button at the
 * bottom.
 */
@Composable
internal fun StoreMenuContent(
    modifier: Modifier,
    state: StoreMenuState,
    onNavigationAction: (StoreMenuNavigationAction) -> Unit = {},
    onStoreMenuEvent: (FavouriteEvent) -> Unit,
) {
    val menuList = state.storeMenu?.content?.categoryList
    // Recomputed only when the category list reference changes. A missing menu gives an empty list
    // rather than null.
    val categories = remember(menuList) { state.storeMenu?.content?.categoryList ?: emptyList() }
    // Seeded from state.itemId only on first composition, so a preselected item opens its detail
    // at once. Later changes to state.itemId do not reset it. An empty string means no item is
    // open.
    val selectedItemId = remember { mutableStateOf(state.itemId ?: "") }
    val listState = rememberLazyListState()
    val selectedCoupon = remember { mutableStateOf<UICoupon?>(null) }
    val showCoupon = remember { mutableStateOf(false) }
    val showSheet = remember { mutableStateOf(false) }
    val storeInfo = remember { state.storeInfo }
    // With no store info, the function returns here and none of the layout below is composed for
    // this pass.
    val storeInfoValue = state.storeInfo ?: return
    // Gives the detail overlay the newest store info on each recomposition.
    val latestStoreInfo by rememberUpdatedState(storeInfoValue)
    // derivedStateOf triggers recomposition only when the boolean flips, not on every scrolled
    // pixel. For example, index 0 with offset 0 gives false, and index 0 with offset 5 gives true.
    val isListScrolled by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
        }
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The decorative header image shows only at the very top. Once scrolled, the header turns
        // sticky and shows the store name instead.
        if (!isListScrolled) {
            FendevikImage(
                imageRes = R.drawable.bg_store_menu_header,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        if (state.storeInfo.isNotNull()) {
            Column(
                Modifier
                    .statusBarsPadding()
                    .background(Color.Transparent)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                StoreInfoHeaderSection(
                    showName = isListScrolled,
                    isFavouriteEnabled = state.isUserLoggedIn,
                    restaurant = storeInfo,
                    onBackClick = { navigateBack(onNavigationAction, state) },
                    onStoreMenuEvent = onStoreMenuEvent,
                    onSearchClick = { updateFlagState(showSheet, it) },
                    isSticky = isListScrolled,
                    isFavourite = state.isFavourite ?: false
                )
                StoreMenuListHandler(
                    state = state,
                    categoryList = categories,
                    menuScrollState = listState,
                    onStoreMenuEvent = onStoreMenuEvent,
                    onMenuItemClicked = { onMenuItemClicked(onStoreMenuEvent, selectedItemId, it) },
                    onCouponSelected = { updateSheetState(selectedCoupon, showCoupon, it) },
                    onRetry = { navigateToBites(onNavigationAction, onStoreMenuEvent, storeInfo) }
                )
            }
        }
        // Composed whether or not the store header is shown. The local coupon and search flags
        // decide what is visible.
        StoreMenuBottomSheets(
            coupon = selectedCoupon.value,
            isNewCoupon = showCoupon.value,
            isSearchVisible = showSheet.value,
            state = state,
            onStoreMenuEvent = onStoreMenuEvent,
            onMenuItemClick = { onSearchItemClicked(onStoreMenuEvent, selectedItemId, it) },
            onDismiss = { resetSearchStates(showCoupon, showSheet) }
        )
        // The detail overlay exists exactly while selectedItemId is non-empty, so setting or
        // clearing the id opens or closes it.
        if (selectedItemId.value.isNotEmpty()) {
            MenuItemDetailsScreen(
                isVisible = true,
                productId = selectedItemId.value,
                restaurant = DomainCartRestaurant(
                    id = latestStoreInfo.id.toString(),
                    branchId = latestStoreInfo.branchId.toString(),
                    name = latestStoreInfo.name,
                    image = latestStoreInfo.logo,
                    cartItemsCount = 0,
                    minimumOrderPrice = latestStoreInfo.minimumOrder,
                    deliveryOffer = DomainDeliveryOffer(
                        requiredOrderPrice = latestStoreInfo.minimumOrder,
                        maxDistance = latestStoreInfo.deliveryOffer?.maxDistance ?: 0.0,
                        amount = latestStoreInfo.deliveryOffer?.amount ?: 0.0
                    )
                ),
                currency = storeInfoValue.currency,
                isSheetVisible = state.isStoreAndItemAvailable,
                onDismiss = {
                    clearSearchAndClose(onStoreMenuEvent, selectedItemId)
                }
            )
        }
        // Needs both cart data and store info. Inside, the button fades in only when the quantity
        // is positive and there is no store info error, so quantity 0 keeps it hidden.
        state.cartButtonData?.let { cartData ->
            if (storeInfo != null) {
                AnimatedVisibility(
                    visible = cartData.quantity > 0 && state.storeInfoError.isNull(),
                    enter = fadeIn(),
                    exit = fadeOut(),
                    modifier = Modifier.align(Alignment.BottomCenter)
                ) {
                    StoreMenuContentLambda(this@Box, state, onNavigationAction, storeInfo, onStoreMenuEvent)
                        .invoke(this, currentComposer, 0)
                }
            }
        }
    }
}

/**
 * The id is set before logging. The new id is what makes the detail overlay appear.
 */
internal fun onMenuItemClicked(
    onStoreMenuEvent: (FavouriteEvent) -> Unit,
    selectedItemId: MutableState<String>,
    menuItem: UiMenuListItem
) {
    selectedItemId.value = menuItem.id
    onStoreMenuEvent(
        LogMenuItemClicked(
            itemId = menuItem.id,
            itemName = menuItem.name,
            price = menuItem.price,
            isFromSearch = false
        )
    )
}

/**
 * Same as onMenuItemClicked except for isFromSearch, which handleScreenEvent uses to log
 * SEARCH_ITEM_CLICKED instead of MENU_ITEM_CLICKED.
 */
internal fun onSearchItemClicked(
    onStoreMenuEvent: (FavouriteEvent) -> Unit,
    selectedItemId: MutableState<String>,
    selectedItem: UiMenuListItem
) {
    selectedItemId.value = selectedItem.id
    onStoreMenuEvent(
        LogMenuItemClicked(
            itemId = selectedItem.id,
            itemName = selectedItem.name,
            price = selectedItem.price,
            isFromSearch = true
        )
    )
}

private fun clearSearchAndClose(
    onStoreMenuEvent: (FavouriteEvent) -> Unit,
    selectedItemId: MutableState<String>
) {
    selectedItemId.value = ""
    onStoreMenuEvent(SearchClosedEvent)
}

/**
 * Chooses among loading, error and content from the current state. It also runs the deep-link
 * share effect and clears the deep link when this composable leaves composition.
 */
@Composable
internal fun HandleStoreMenuState(
    modifier: Modifier,
    state: StoreMenuState,
    onNavigationAction: (StoreMenuNavigationAction) -> Unit = {},
    onScreenEvent: (FavouriteEvent) -> Unit = {},
) {
    val context = LocalContext.current
    // Loading shows while the menu is absent and neither the store nor its menu failed. A store
    // info error (e.g. an unknown store) or a menu error shows the error view.
    if (state.isLoading || (state.storeMenu == null && state.menuListError == null && state.storeInfoError == null)) {
        Loading()
    } else if (state.storeInfoError != null || state.menuListError != null) {
        Box {
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A store info error takes precedence. The menu error is shown only when there is
                // no store info error.
                state.storeInfoError?.let { error ->
                    MenuErrorView(
                        error.toMenuError()
                    )
                } ?: run {
                    state.menuListError?.let { error ->
                        MenuErrorView(error.toMenuError())
                    }
                }
            }
            // Drawn over the centred error column so the user can still leave the screen from the
            // error view.
            StoreBackButton(
                modifier = Modifier
                    .padding(top = EvolvTheme.spacing.deer)
                    .padding(horizontal = 24.dp),
                onClick = { navigateBack(onNavigationAction, state) }
            )
        }
    } else {
        // Makes the discount flag available to every descendant without passing it through each
        // composable's parameters.
        CompositionLocalProvider(LocalMenuItemTag provides state.isItemDiscountEnabled) {
            StoreMenuContent(modifier, state, onNavigationAction, onScreenEvent)
        }
    }

    // Keyed on whether a deep link exists, not on the link itself. It runs on first composition
    // and restarts when the link appears or disappears, but not when one link replaces another.
    LaunchedEffect(state.deepLink.isNotNull()) {
        ShareTextCoroutine(state, context)(this)
    }

    // With a Unit key, onDispose fires once, when this composable leaves composition.
    // ScreenResetEvent then clears deepLink in uiState.
    DisposableEffect(Unit) {
        onDispose { onScreenEvent(ScreenResetEvent) }
    }
}

/**
 * Store info is read once, before dispatching. Analytics fields fall back to 0 when it is missing.
 */
internal fun handleScreenEvent(
    viewModel: MenuViewModel,
    screenEvent: FavouriteEvent,
) {
    val store = viewModel.uiState.value.storeInfo
    when (screenEvent) {
        is MenuEvent -> {
            // Loading runs on viewModel.dispatcher and is skipped when there is no store info.
            // handleSavedStateArgs runs right away, without waiting for the launched load.
            viewModel.viewModelScope.launch(viewModel.dispatcher) {
                store?.let { viewModel.loadMenuItems(it.id, it.branchId) }
            }
            viewModel.handleSavedStateArgs()
        }

        is SearchQueryChanged -> {
            // A blank query yields no results. Otherwise every category is flattened, only
            // UiMenuListItem entries are kept, and names are matched case-insensitively. For
            // example, "piz" matches "Pizza Margherita". A missing menu yields an empty list
            // through orEmpty.
            val query = screenEvent.query
            val searchResults = viewModel.uiState.value.storeMenu?.content?.categoryList
                ?.run {
                    if (query.isNotBlank()) {
                        flatMap { it.menuList.filterIsInstance<UiMenuListItem>() }
                            .filter { menuItem ->
                                menuItem.name.contains(query, ignoreCase = true)
                            }
                    } else {
                        emptyList()
                    }
                }.orEmpty()
            // Results are stored in searchMenuList, and the event records the query together with
            // the result count.
            viewModel.uiState.update { state -> state.copy(searchMenuList = searchResults) }
            viewModel.logEventsUseCase.analytics.logEvent(
                Event(
                    EventKey.MENU_SEARCH_PERFORMED, mapOf(
                        "query" to query,
                        "resultSize" to searchResults.size,
                        "restaurantId" to (store?.id ?: 0),
                        "branchId" to (store?.branchId ?: 0),
                    )
                )
            )
        }

        is ShareButtonClicked -> {
            // A null flag counts as enabled. When enabled, shareRestaurantLink runs in a
            // coroutine; when disabled, shareHandlerUseCase is called directly. In both cases the
            // analytics event below is logged, possibly before the launched share has finished.
            val isShareEnabled = viewModel.featureFlags.isAdjustEnabled() ?: true
            if (isShareEnabled)
                viewModel.viewModelScope.launch {
                    viewModel.shareRestaurantLink(
                        screenEvent.restaurantId.toString(),
                        screenEvent.logo,
                        screenEvent.title,
                        screenEvent.description
                    )
                }
            else
                viewModel.shareHandlerUseCase.shareRestaurant(screenEvent)
            viewModel.logEventsUseCase.analytics.logEvent(
                Event(
                    EventKey.RESTAURANT_SHARED,
                    mapOf(
                        "branchId" to (store?.branchId ?: 0),
                        "restaurantId" to screenEvent.restaurantId,
                    )
                )
            )
        }

        is FavouriteButtonClicked -> {
            val restaurantId = screenEvent.restaurantId
            // Runs only when sharedState is non-null; otherwise the click changes nothing.
            if (viewModel.sharedState.value != null) {
                viewModel.uiState.update {
                    // Flips the flag on each click, so it is true after an odd number of clicks.
                    // The back action reports it as hasChangedFavourites.
                    it.copy(isFavouriteButtonClicked = !viewModel.uiState.value.isFavouriteButtonClicked)
                }
                // A null or false isFavourite adds the store to favourites, and true removes it.
                // The update above changed only isFavouriteButtonClicked, so isFavourite here is
                // still the value from before the click.
                if (viewModel.uiState.value.isFavourite != true) {
                    viewModel.viewModelScope.launch(viewModel.dispatcher) {
                        viewModel.addFavouriteStore(restaurantId)
                    }
                } else {
                    viewModel.viewModelScope.launch(viewModel.dispatcher) {
                        viewModel.removeFavouriteStore(restaurantId)
                    }
                }
            }
        }

        is CartOpenedEvent -> {
            // Opening the cart clears any pending deep link, the same as ScreenResetEvent.
            viewModel.uiState.update { it.copy(deepLink = null) }
            viewModel.logEventsUseCase.analytics.logEvent(
                Event(
                    EventKey.CART_OPENED, mapOf(
                        "restaurantId" to (store?.id ?: 0),
                    )
                )
            )
        }

        is LogCategoryItemSelected -> {
            // Counts 0 categories when the menu is absent.
            val numOfCategories = viewModel.uiState.value.storeMenu?.content?.categoryList.orEmpty().size
            viewModel.logEventsUseCase.analytics.logEvent(
                Event(
                    EventKey.MENU_CATEGORY_SELECTED,
                    mapOf(
                        "categoryId" to screenEvent.categoryId,
                        "categoryName" to screenEvent.categoryName,
                        "numOfCategories" to numOfCategories,
                        "columnNumber" to screenEvent.index,
                        "restaurantId" to (store?.id ?: 0),
                        "branchId" to (store?.branchId ?: 0),
                    )
                )
            )
        }

        is LogMenuItemClicked -> {
            viewModel.logEventsUseCase.analytics.logEvent(
                Event(
                    if (screenEvent.isFromSearch)
                        EventKey.SEARCH_ITEM_CLICKED
                    else
                        EventKey.MENU_ITEM_CLICKED,
                    mapOf(
                        "itemId" to screenEvent.itemId,
                        "itemName" to screenEvent.itemName,
                        "restaurantId" to (store?.id ?: 0),
                        "branchId" to (store?.branchId ?: 0),
                    )
                )
            )
        }

        is MarkRefreshRequired -> {
            // MarkRefreshRequired only sets storyVisited and does nothing else.
            viewModel.uiState.update { it.copy(storyVisited = true) }
        }

        is SearchClosedEvent -> {
            // Clears the preselected item in uiState. The local selectedItemId is cleared
            // separately by the caller.
            viewModel.uiState.update { it.copy(itemId = null) }
        }

        is OnMenuViewToggleClicked -> {
            // previousView is the opposite of the new view. For example, isListView = true logs
            // previous "grid" and new "list". With no store, restaurantId is logged as the string
            // "null", because toString is called on a nullable value.
            viewModel.logEventsUseCase.analytics.logEvent(
                Event(
                    EventKey.MENU_VIEW_TOGGLE_CLICKED,
                    mapOf(
                        "previousView" to if (screenEvent.isListView) "grid" else "list",
                        "newView" to if (screenEvent.isListView) "list" else "grid",
                        "restaurantId" to store?.id.toString(),
                        "restaurantName" to (store?.name ?: ""),
                    )
                )
            )
        }

        is ScreenResetEvent -> {
            viewModel.uiState.update { it.copy(deepLink = null) }
        }
    }
}

internal fun updateFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Hides both sheets but keeps selectedCoupon, so the last coupon is still set for the next time
 * the flag is raised.
 */
internal fun resetSearchStates(
    isCouponVisible: MutableState<Boolean>,
    isSheetVisible: MutableState<Boolean>
) {
    isCouponVisible.value = false
    isSheetVisible.value = false
}

/**
 * The coupon is stored before the visibility flag is raised.
 */
internal fun updateSheetState(
    selectedCoupon: MutableState<UICoupon?>,
    isCouponVisible: MutableState<Boolean>,
    coupon: UICoupon
) {
    selectedCoupon.value = coupon
    isCouponVisible.value = true
}

/**
 * Sends MarkRefreshRequired before navigating. With no store info, both ids are passed as the
 * string "null".
 */
internal fun navigateToBites(
    onNavigationAction: (StoreMenuNavigationAction) -> Unit,
    onEvent: (FavouriteEvent) -> Unit,
    storeInfo: UiRestaurant?
) {
    onEvent(MarkRefreshRequired)
    onNavigationAction(
        StoreMenuNavigationAction.NavigateToBitesScreen(
            restaurantId = storeInfo?.id.toString(),
            branchId = storeInfo?.branchId.toString()
        )
    )
}

/**
 * Same action as navigateBackFromState, but it reads the state snapshot from the last composition
 * rather than the live uiState.
 */
internal fun navigateBack(
    onNavigationAction: (StoreMenuNavigationAction) -> Unit,
    state: StoreMenuState
) = onNavigationAction(
    StoreMenuNavigationAction.NavigateBack(hasChangedFavourites = state.isFavouriteButtonClicked)
)

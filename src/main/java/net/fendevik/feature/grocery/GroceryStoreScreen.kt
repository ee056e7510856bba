/*
 * Renders a grocery store screen in Compose from a view model's state flow and sends user actions
 * back into that same view model. GroceryStoreScreen collects uiState and hands it to
 * HandleStoreMenuState. That function picks a shimmer, an error view or GroceryStoreContent.
 * Events raised by the content go through handleScreenEvent, which either mutates the
 * MutableStateFlow uiState directly or launches work in viewModelScope. Navigation never happens
 * here; every route change is reported outward through the onNavigate callback. When the screen
 * leaves composition it sends NoOpDisposable, which clears the pending deep link.
 */
package net.fendevik.feature.grocery

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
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
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.extensions.isNotNull
import net.fendevik.core.common.extensions.shareText
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.feature.grocery.presentation.ui.core.manipulator.GroceryNavigationAction
import org.koin.androidx.compose.koinViewModel
import kotlinx.coroutines.launch

/**
 * Entry point for navigation: resolves GroceryDetailsViewModel through Koin unless one is passed
 * in, then forwards all three arguments unchanged to GroceryStoreScreen.
 */
@Composable
fun GroceryStoreScreenRoute(
    modifier: Modifier = Modifier,
    viewModel: GroceryDetailsViewModel = koinViewModel(),
    onNavigate: (GroceryNavigationAction) -> Unit = {}
) = GroceryStoreScreen(modifier, viewModel, onNavigate)

/**
 * Connects the view model to the stateless HandleStoreMenuState: state flows down as a snapshot,
 * and every GroceryEvent flows back up into handleScreenEvent with the same view model.
 */
@Composable
fun GroceryStoreScreen(
    modifier: Modifier,
    viewModel: GroceryDetailsViewModel,
    onNavigate: (GroceryNavigationAction) -> Unit = {},
) {
    // Collection is lifecycle-aware, so no new states arrive while the lifecycle is below started;
    // each new emission recomposes the whole tree below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The trailing lambda is the onEvent parameter, so every event from the content is dispatched
    // against this view model.
    HandleStoreMenuState(modifier = modifier, state = uiState, onNavigate = onNavigate) { screenEvents ->
        handleScreenEvent(viewModel, screenEvents)
    }
}

/**
 * Chooses what to show from the state and owns two side effects: sharing a deep link when one
 * appears, and sending NoOpDisposable on disposal.
 */
@Composable
fun HandleStoreMenuState(
    modifier: Modifier,
    state: GroceryStoreScreenState,
    onNavigate: (GroceryNavigationAction) -> Unit = {},
    onEvent: (GroceryEvent) -> Unit = {},
) {
    // Read during composition because LocalContext can only be read there, while shareText below
    // runs inside a coroutine.
    val context = LocalContext.current
    // System back is intercepted so the navigation action carries isFavouriteButtonClicked, the
    // same value the on-screen back buttons pass.
    BackHandler { onNavigate(GroceryNavigationAction.NavigateBack(state.isFavouriteButtonClicked)) }

    // The shimmer wins whenever neither categories content nor a categories error exists yet, even
    // if storeInfoError is set. For example, isLoading=false with content=null and
    // groceryCategoriesError=null still shows the shimmer.
    if (state.isLoading || (state.groceryCategoriesContent == null && state.groceryCategoriesError == null)) {
        GroceryItemShimmerGrid()
    } else {
        // Either error source alone switches to the error layout.
        val hasError = (state.storeInfoError != null) || (state.groceryCategoriesError != null)

        if (hasError) {
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The Box stacks the back button over the centred error column, so the user can
                // still leave the screen when loading failed.
                Box(modifier = Modifier) {
                    // storeInfoError takes priority: when both errors are present, only the store
                    // error is turned into an error view.
                    Column(
                        modifier = modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        (state.storeInfoError ?: state.groceryCategoriesError)?.let { errorState ->
                            GroceryErrorView(errorState.toErrorState())
                        }
                    }
                    // statusBarsPadding keeps the button below the system status bar, since this
                    // layout draws under it.
                    GroceryBackButton(
                        modifier = Modifier
                            .statusBarsPadding()
                            .padding(horizontal = 24.dp),
                        onClick = {
                            onNavigate(
                                GroceryNavigationAction.NavigateBack(
                                    state.isFavouriteButtonClicked
                                )
                            )
                        }
                    )
                }
            }
        } else {
            // Descendants read isItemDiscountEnabled through LocalFeatureFlag instead of receiving
            // it as a parameter.
            CompositionLocalProvider(LocalFeatureFlag provides state.isItemDiscountEnabled) {
                GroceryStoreContent(
                    modifier = modifier,
                    state = state,
                    onNavigate = onNavigate,
                    onGroceryCategoriesEvent = onEvent
                )
            }
        }
    }
    // The key is a Boolean, so the effect restarts only when deepLink switches between null and
    // non-null. A change from one non-null link to another keeps the key true and does not share
    // again.
    LaunchedEffect(state.deepLink.isNotNull()) {
        // When the key flips back to false the link is null, so the restarted effect does nothing.
        state.deepLink?.let { link ->
            context.shareText(link)
        }
    }
    // Keyed on Unit, so it is set up once per entry into composition, and onDispose runs only when
    // this function leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            // handleScreenEvent turns this into deepLink = null. Because that handler returns
            // early without storeInfo, the link is only cleared once a store has loaded.
            onEvent(NoOpDisposable)
        }
    }
}

/**
 * Updates the [GroceryDetailsViewModel.uiState] by processing an incoming [GroceryEvent].
 * Acts as a dispatcher for all events related to the grocery store on this screen.
 * Events are ignored while no store info is loaded.
 */
private fun handleScreenEvent(
    viewModel: GroceryDetailsViewModel,
    screenEvents: GroceryEvent
) {
    // Every event, including NoOpDisposable, is dropped until storeInfo is loaded; below this line
    // restaurantInfo is known to be non-null.
    val restaurantInfo = viewModel.uiState.value.storeInfo ?: return
    when (screenEvents) {
        is GroceryCategoriesEvent -> {
            // Saved state is loaded synchronously before startGroceryTasks is launched on the view
            // model's own dispatcher rather than the scope's default.
            viewModel.loadSavedState()
            viewModel.viewModelScope.launch(viewModel.dispatcher) {
                viewModel.startGroceryTasks()
            }
        }

        is ShareButtonClicked -> {
            // The analytics call below uses this value, and branchId falls back to 0 when it is
            // null.
            val currentRestaurant = viewModel.uiState.value.storeInfo
            // A null answer from isAdjustEnabled counts as enabled. The true path shares through
            // shareStore with the id converted to a String; the false path hands the raw event to
            // shareHandlerUseCase.
            val shouldEnable = viewModel.fendevikFeatureFlags.isAdjustEnabled() ?: true
            if (shouldEnable) {
                viewModel.viewModelScope.launch {
                    viewModel.shareStore(
                        screenEvents.restaurantId.toString(),
                        screenEvents.logo,
                        screenEvents.title,
                        screenEvents.description
                    )
                }
            } else {
                viewModel.shareHandlerUseCase.shareRestaurant(screenEvents)
            }
            // Logged on both share paths, straight after the share is started rather than after it
            // completes.
            viewModel.logEventsUseCase.analytics.logEvent(
                Event(
                    EventKey.RESTAURANT_SHARED,
                    mapOf(
                        "branchId" to (currentRestaurant?.branchId ?: 0),
                        "restaurantId" to screenEvents.restaurantId
                    )
                )
            )
        }

        is FavouriteButtonClicked -> {
            // The whole branch is skipped for a user without userId, so guests neither toggle the
            // flag nor change favourites.
            val restaurantId = screenEvents.restaurantId
            if (viewModel.uiState.value.userId != null) {
                // Each click flips isFavouriteButtonClicked, so two clicks bring it back to false.
                // This flag is what the back actions report.
                viewModel.uiState.update {
                    it.copy(isFavouriteButtonClicked = !viewModel.uiState.value.isFavouriteButtonClicked)
                }
                // A null isFavourite counts as not favourite, so null leads to addToFavourites.
                // isFavourite itself is not changed here; it is read as it stood before the click.
                val isFavourite = viewModel.uiState.value.isFavourite == true
                if (!isFavourite) {
                    val userId = viewModel.uiState.value.userId ?: 0L
                    viewModel.viewModelScope.launch {
                        viewModel.addToFavourites(restaurantId, userId)
                    }
                } else {
                    val userId = viewModel.uiState.value.userId ?: 0L
                    viewModel.viewModelScope.launch {
                        viewModel.removeFromFavourites(restaurantId, userId)
                    }
                }
            }
        }

        is SearchQueryChanged -> {
            // isSearching is set before the query is pushed, even for the empty query sent when
            // the sheet is dismissed. Trimming turns "  milk " into "milk" and a blank query into
            // "".
            viewModel.uiState.update { it.copy(isSearching = true) }
            viewModel.searchQueryState.value = screenEvents.query.trim()
        }

        is NavigationEventHolder -> {
            // Only analytics is logged here; the cart navigation itself is done by the caller
            // through onNavigate.
            viewModel.logEventsUseCase.analytics.logEvent(
                Event(EventKey.CART_OPENED, mapOf("restaurantId" to restaurantInfo.id))
            )
        }

        is LogCategoryItemSelected -> {
            val category = screenEvents.category
            // An absent category list counts as 0 categories rather than skipping the log.
            val numOfCategories = viewModel.uiState.value.groceryCategoriesContent?.categoryList.orEmpty().size
            viewModel.logEventsUseCase.analytics.logEvent(
                Event(
                    EventKey.MENU_CATEGORY_SELECTED,
                    mapOf(
                        "categoryId" to category.categoryId,
                        "categoryName" to category.categoryName,
                        "numOfCategories" to numOfCategories,
                        "columnNumber" to category.categoryIndex,
                        "restaurantId" to restaurantInfo.id,
                        "branchId" to restaurantInfo.branchId
                    )
                )
            )
        }

        is ItemIdAction -> {
            // ItemIdAction always leads to decreaseQuantity, whichever UI callback produced it.
            viewModel.viewModelScope.launch {
                viewModel.decreaseQuantity(screenEvents.itemId)
            }
        }

        is SelectedItemAction -> {
            // SelectedItemAction removes the item by id in a coroutine; the result is not awaited
            // here.
            viewModel.viewModelScope.launch {
                viewModel.removeItem(screenEvents.itemId)
            }
        }

        is GroceryItemWrapper -> {
            // storeInfo is converted to the cart's restaurant form before launching, so addItem
            // receives the store as it was at the moment of the event.
            val item = screenEvents.item
            viewModel.uiState.value.storeInfo?.let { storeInfo ->
                val store = storeInfo.toDomainCartRestaurant()
                viewModel.viewModelScope.launch {
                    viewModel.addItem(item, store)
                }
            }
        }

        is StoryVisitedEvent -> {
            // Setting storyVisited also drives isSearchVisible in the categories list.
            viewModel.uiState.update { it.copy(storyVisited = true) }
        }

        is GroceryItemsNavigatedEvent -> {
            // Clearing category stops the arrival LaunchedEffect in GroceryStoreContent from
            // navigating again when it is re-run with the same list.
            viewModel.uiState.update { it.copy(category = null) }
        }

        is LayoutChangedEvent -> {
            // Sent when the item details sheet closes, so a stale itemId is not kept in the state.
            viewModel.uiState.update { it.copy(itemId = null) }
        }

        is RetryEvent -> {
            // Only the age confirmation flow's visibility is touched; in the content this event is
            // raised by the search sheet's onDismiss.
            viewModel.ageConfirmationUseCase.mutableVisible.update { true }
        }

        is NoOpDisposable -> {
            viewModel.uiState.update { it.copy(deepLink = null) }
        }
    }
}

/**
 * Composable function that renders the interactive store UI.
 *
 * This function shows the list of grocery categories, the item search bottom sheet,
 * the coupon sheet, the item details sheet & a floating cart button.
 * It also handles user interactions like tapping a coupon, opening a category &
 * searching items.
 *
 * @param modifier applied to the root container composable.
 * @param onGroceryCategoriesEvent the callback used to process UI-related events
 * @param state data object containing the current UI state of the store screen,
 * including selected store, categories, coupons, and cart info.
 */
@Composable
internal fun GroceryStoreContent(
    modifier: Modifier,
    state: GroceryStoreScreenState,
    onNavigate: (GroceryNavigationAction) -> Unit = {},
    onGroceryCategoriesEvent: (GroceryEvent) -> Unit
) {
    // Visibility is kept apart from selectedCoupon, so dismissing hides the sheet while the last
    // coupon stays set and CouponBottomSheet stays composed with isVisible false.
    val isCouponBottomSheetVisible = remember { mutableStateOf(false) }
    // Seeded once from state.itemId; later changes to itemId do not reach it. An empty string
    // means no item details sheet is shown.
    val searchedItemId = remember { mutableStateOf<String>(state.itemId.orEmpty()) }
    val selectedCoupon = remember { mutableStateOf<GroceryRestaurant?>(null) }
    val searchSheetOpen = remember { mutableStateOf(false) }
    // Nothing is drawn without storeInfo; the three remembered holders above are still created
    // first.
    val store = state.storeInfo ?: return
    // Lambdas and effects read currentStore.value, so they see the latest store without being
    // recreated or restarted when it changes.
    val currentStore = rememberUpdatedState(store)
    val lazyState: LazyGridState = rememberLazyGridState()
    // Captured from the first composition only; later updates to groceryCategoriesContent do not
    // replace this list.
    val categories = remember { mutableStateOf(state.groceryCategoriesContent?.categoryList.orEmpty()) }
    // The threshold is inclusive: 10 categories give true and 9 give false.
    val manyCategoriesFlag = rememberUpdatedState(categories.value.size >= 10)
    // Restarts whenever the requested category or the remembered list changes.
    // GroceryItemsNavigatedEvent clears state.category, so each request navigates once.
    LaunchedEffect(state.category, categories.value) {
        // Opens the category that the screen was asked to show on arrival
        state.category?.let { category ->
            onGroceryCategoriesEvent(GroceryItemsNavigatedEvent)
            // Navigation uses the remembered categories and the latest store, not the values
            // captured when the effect started.
            onNavigate(
                GroceryNavigationAction.NavigateToGroceryItemsScreen(
                    currentStore.value,
                    category,
                    categories.value
                )
            )
        }
    }
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The banner fades out as soon as the grid can scroll back, that is, once it has moved off
        // its first position.
        AnimatedVisibility(
            visible = !lazyState.canScrollBackward,
            enter = fadeIn(), exit = fadeOut(),
            content = {
                with(GroceryStoreBannerLambda) { invoke() }
            }
        )
        if (state.storeInfo.isNotNull()) {
            // The compact header appears only after scrolling and only with at least 10
            // categories; otherwise the banner stays the visual header.
            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .background(Color.Transparent)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    StoreInfoHeaderSection(
                        isVisible = lazyState.canScrollBackward && manyCategoriesFlag.value,
                        showFavourite = state.isUserLoggedIn,
                        restaurant = currentStore.value,
                        onBackClick = { onNavigate(GroceryNavigationAction.NavigateBack(state.isFavouriteButtonClicked)) },
                        onStoreMenuEvent = onGroceryCategoriesEvent,
                        onSearchClick = { searchSheetOpen.value = it },
                        isFavourite = state.isFavourite ?: false
                    )
                    GroceryCategoriesList(
                        groceryCategories = categories.value,
                        restaurant = currentStore.value,
                        couponsList = state.couponList,
                        isLoading = state.groceryCategoriesContent == null,
                        menuScrollState = lazyState,
                        error = state.groceryCategoriesError,
                        onCouponSelected = { clicked ->
                            selectedCoupon.value = clicked
                            isCouponBottomSheetVisible.value = true
                        },
                        onCategoryClicked = { clicked ->
                            onGroceryCategoriesEvent(LogCategoryItemSelected(clicked))
                            val groceryContainer = state.groceryCategoriesContent
                            val groceryStore = state.storeInfo
                            onNavigate(
                                GroceryNavigationAction.NavigateToGroceryItemsScreen(
                                    groceryStore,
                                    clicked,
                                    groceryContainer?.categoryList ?: emptyList()
                                )
                            )
                        },
                        onGroceryCategoriesEvent = onGroceryCategoriesEvent,
                        isCouponsVisible = state.isNewCouponEnabled,
                        isSearchVisible = state.storyVisited,
                        isVisible = state.isGroceryOneCategoryEnabled,
                        onRetry = {
                            onGroceryCategoriesEvent(StoryVisitedEvent)
                            onNavigate(
                                GroceryNavigationAction.NavigateToBitesScreen(
                                    currentStore.value.id.toString(),
                                    currentStore.value.branchId.toString()
                                )
                            )
                        },
                        navigationAction = onNavigate,
                    )
                }
            )
        }
        // The sheet stays composed at all times and is driven by searchSheetOpen. Dismissing
        // closes it and sends an empty query, which resets the search query in the view model.
        MenuItemsSearchSheet(
            isVisible = searchSheetOpen.value,
            showPrices = state.isItemPreparationTimeEnabled,
            showImages = state.isSearching,
            showDiscounts = state.isRestrictedItemEnabled,
            showBadges = state.isAgeConfirmed,
            isDisabled = state.isStoreAndItemAvailable,
            isLoading = state.isSearchLoading,
            searchMenuList = state.searchGroceryList.orEmpty(),
            onSearchQueryChange = { restId -> onGroceryCategoriesEvent(SearchQueryChanged(restId)) },
            onDismissRequest = {
                searchSheetOpen.value = false
                onGroceryCategoriesEvent(SearchQueryChanged(""))
            },
            onGroceryItemClicked = { item -> searchedItemId.value = item.getItemId() },
            onItemSubmit = { onGroceryCategoriesEvent(GroceryItemWrapper(it)) },
            onAddClick = { item -> onGroceryCategoriesEvent(ItemIdAction(item.getItemId())) },
            onRemoveClick = { item -> onGroceryCategoriesEvent(SelectedItemAction(item.getItemId())) },
            onDismiss = { onGroceryCategoriesEvent(RetryEvent) }
        )
        // A non-empty item id from the search sheet opens the details screen. Its dismiss empties
        // the id and sends LayoutChangedEvent, which clears state.itemId.
        if (searchedItemId.value.length > 0) {
            MenuItemDetailsScreen(
                isVisible = true,
                productId = searchedItemId.value,
                restaurant = currentStore.value.toDomainCartRestaurant(),
                currency = currentStore.value.currency,
                isExpanded = state.isStoreAndItemAvailable,
                onDismiss = {
                    searchedItemId.value = ""
                    onGroceryCategoriesEvent(LayoutChangedEvent)
                }
            )
        }
        // The coupon sheet needs both the feature flag and a coupon that was tapped at least once
        // since this composable entered composition.
        if (state.isNewCouponEnabled) {
            selectedCoupon.value?.let { clickedCoupon ->
                CouponBottomSheet(
                    onDismiss = { isCouponBottomSheetVisible.value = false },
                    couponCode = clickedCoupon.code,
                    maxSavings = clickedCoupon.formattedPrice,
                    discountText = clickedCoupon.formattedDiscountedPrice,
                    validTill = clickedCoupon.endDate,
                    isVisible = isCouponBottomSheetVisible.value,
                    remainingUses = clickedCoupon.quantity,
                    couponType = clickedCoupon.discountType
                )
            }
        }
        // For example, one category with isGroceryOneCategoryEnabled=true hides the cart button,
        // while one category with the flag off shows it. The button fades in only with a positive
        // quantity and no categories error.
        if (categories.value.size > 1 || state.isGroceryOneCategoryEnabled.not()) {
            state.cartButtonData?.let { cartButtonData ->
                AnimatedVisibility(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    content = {
                        CartButton(
                            cartItemsData = cartButtonData,
                            onClick = {
                                onGroceryCategoriesEvent(NavigationEventHolder)
                                onNavigate(
                                    GroceryNavigationAction.NavigateToCartScreen(
                                        currentStore.value
                                    )
                                )
                            }
                        )
                    },
                    visible = cartButtonData.quantity > 0 &&
                            state.groceryCategoriesError.isNotNull().not(),
                    enter = fadeIn(), exit = fadeOut(),
                )
            }
        }
    }
}

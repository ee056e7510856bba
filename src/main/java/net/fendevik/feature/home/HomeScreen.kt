/*
 * Builds the home screen from view-model state and two paging streams. HomeRoute gets a
 * HomeViewModel from Koin by default and passes it to HomeScreen, which collects state, turns
 * banner links into navigation, and renders a Scaffold whose collapsing top bar shares one scroll
 * behavior with the tab lists through nested scrolling. TabsContent holds the per-tab list states,
 * resets the bar and requests the tab's list on each tab switch, then slides between tab contents.
 * The restaurants and grocery tabs each save their scroll position when they leave composition and
 * restore it once paged items exist. They also report paging errors and draw a pull-to-refresh
 * list of fixed sections followed by paged rows, while user events return through onEvent and
 * navigation leaves through onNavigationAction.
 */
package net.fendevik.feature.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.ui.appbar.FendevikCompactAppBar
import net.fendevik.core.ui.sharedcomponent.buttons.GoToTopButton
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.ui.sharedcomponent.pulltorefresh.PullToRefreshLazyColumn
import net.fendevik.feature.home.presentation.data.HomeNavigationAction
import org.koin.androidx.compose.koinViewModel

/**
 * Only forwards to HomeScreen. The view model comes from Koin unless a caller passes its own.
 */
@Composable
internal fun HomeRoute(
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = koinViewModel(),
    onNavigationAction: (HomeNavigationAction) -> Unit = {},
) {
    HomeScreen(
        modifier = modifier,
        viewModel = viewModel,
        onNavigationAction = onNavigationAction,
    )
}

/**
 * Links the view model to the stateless content: state and paging data flow down, and events flow
 * back through viewModel::handleEvent.
 */
@Composable
internal fun HomeScreen(
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel,
    onNavigationAction: (HomeNavigationAction) -> Unit = {},
) {
    // Collection follows the lifecycle, so state updates stop while the screen is below the
    // started state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Both paging streams are collected at this level whatever tab is selected, and these same
    // objects are handed down to whichever tab content is composed.
    val restaurantsItems = viewModel.primaryPagingData.collectAsLazyPagingItems()
    val groceryItems = viewModel.secondaryPagingData.collectAsLazyPagingItems()

    // The effect reruns only when the url value changes, and a null value does nothing. After
    // navigating it sends ClearBannerLink, so a later non-null link changes the key again and
    // navigates again.
    LaunchedEffect(state.bannerUrl) {
        state.bannerUrl?.let { bannerUrl ->
            onNavigationAction.invoke(HomeNavigationAction.NavigateToBannerWebPage(bannerUrl))
            viewModel.handleEvent(ClearBannerLink)
        }
    }
    HomeContent(
        modifier = modifier,
        homeState = state,
        restaurantsItems = restaurantsItems,
        groceryItems = groceryItems,
        onEvent = viewModel::handleEvent,
        onNavigationAction = onNavigationAction,
    )
}

/**
 * Owns the top bar scroll behavior and the back handling, then lays out the bar, the floating
 * button and the tab area inside a Scaffold.
 */
@Composable
private fun HomeContent(
    modifier: Modifier = Modifier,
    homeState: HomeScreenState,
    restaurantsItems: LazyPagingItems<UiRestaurant>,
    groceryItems: LazyPagingItems<UiRestaurant>,
    onEvent: (HomeEvent) -> Unit = {},
    onNavigationAction: (HomeNavigationAction) -> Unit = {},
) {
    // Back presses are taken over only while the NOON vertical tab is selected; on any other tab
    // the system default applies.
    BackHandler(enabled = homeState.selectedTab.verticalTabType == VerticalTabType.NOON) {
        onEvent(NoonTabBackPressed)
    }

    val topBarState = rememberTopAppBarState()
    // With this behavior the bar collapses as content scrolls up and expands again only once the
    // content is back at its start. The same instance goes to the bar and to every list so that
    // both sides see the same offsets.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(topBarState)

    LaunchedEffect(homeState.currentLocation) {
        // Reset the top bar when the location changes
        scrollBehavior.state.contentOffset = 0f
        // Unlike the tab-switch reset in TabsContent, the collapse limit is left as it is here.
        scrollBehavior.state.heightOffset = 0f
    }

    // The nested-scroll connection sits on the outer Box, so scroll deltas from any list below it
    // also reach the bar.
    Box(
        modifier = modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The transparent container leaves the background to each list, which paints its own
        // surface color.
        Scaffold(
            topBar = {
                HomeTopBarContent(
                    homeState = homeState,
                    scrollBehavior = scrollBehavior,
                    onNavigationAction = onNavigationAction,
                    onEvent = onEvent,
                )
            },
            floatingActionButton = {
                EoyEntryPointContent(onNavigationAction, homeState).content(0, currentComposer)
            },
            containerColor = Color.Transparent,
            content = { paddingValues ->
                HomeContentLayout(
                    homeState,
                    scrollBehavior,
                    onNavigationAction,
                    onEvent,
                    restaurantsItems,
                    groceryItems,
                ).renderContent(paddingValues)
            },
        )
    }
}

/**
 * Handles a pending shops-tab click and then composes the tab area with the same state, callbacks
 * and paging items.
 */
@Composable
internal fun HomeScreenContent(
    scrollBehavior: TopAppBarScrollBehavior,
    homeState: HomeScreenState,
    onNavigationAction: (HomeNavigationAction) -> Unit,
    onEvent: (HomeEvent) -> Unit,
    restaurantsItems: LazyPagingItems<UiRestaurant>,
    groceryItems: LazyPagingItems<UiRestaurant>,
) {

    // Navigates only when a location is known. The click is consumed either way, so a later tap
    // can trigger it again.
    LaunchedEffect(homeState.isShopsTabClicked) {
        // If the flag is false the effect does nothing and sends no consume event.
        if (homeState.isShopsTabClicked) {
            homeState.currentLocation?.let { addresses ->
                onNavigationAction(HomeNavigationAction.NavigateToShops)
            }
            onEvent(ConsumeShopsTabClick)
        }
    }

    TabsContent(
        namedScrollBehavior = scrollBehavior,
        homeScreenState = homeState,
        navigationAction = onNavigationAction,
        onEvent = { onEvent(it) },
        restaurantsPaginationState = restaurantsItems,
        groceryPaginationState = groceryItems,
    )
}

/**
 * Creates the list states for all tabs and runs the reset-and-load step on each tab switch.
 */
@Composable
fun TabsContent(
    namedScrollBehavior: TopAppBarScrollBehavior,
    homeScreenState: HomeScreenState,
    navigationAction: (HomeNavigationAction) -> Unit,
    onEvent: (HomeEvent) -> Unit,
    restaurantsPaginationState: LazyPagingItems<UiRestaurant>,
    groceryPaginationState: LazyPagingItems<UiRestaurant>,
) {

    // These two states are keyed on the current location, so a new location replaces them with
    // fresh states at the top. The other four outlive location changes.
    val firstTabListState = remember(homeScreenState.currentLocation) { LazyListState(0, 0) }
    val secondTabListState = remember(homeScreenState.currentLocation) { LazyListState(0, 0) }
    // The rememberLazyListState ones are also saved and restored with the screen's saved state,
    // which the keyed remember calls above are not.
    val thirdTabListState = rememberLazyListState(0)
    val fourthTabListState = rememberLazyListState(0)
    val fifthTabListState = rememberLazyListState(0)
    val sixthTabListState = rememberLazyListState(0)

    val isNoonTabSelected =
        homeScreenState.selectedTab.verticalTabType == VerticalTabType.NOON //FENDEVIK || NOON tab select
    // Starts as null and is set to false each time the NOON tab becomes selected. It has no key,
    // so it survives location changes.
    val initialScrollCompleted = remember { mutableStateOf<Boolean?>(null) }

    // Runs on first composition and on every tab switch. It clears the bar's offsets and its
    // collapse limit so the bar starts expanded for the new tab's content.
    LaunchedEffect(isNoonTabSelected, homeScreenState.selectedTab.verticalTabType) {
        namedScrollBehavior.state.contentOffset = 0f
        namedScrollBehavior.state.heightOffset = 0f
        namedScrollBehavior.state.heightOffsetLimit = 0f
        // isNoonTabSelected comes from the same tab type that is the second key, so a change in
        // the tab type alone decides when this reruns.
        if (isNoonTabSelected)
            initialScrollCompleted.value = false
        // Sends the list request for the newly selected tab on every run, including the first
        // composition.
        onEvent(GetListByTabType(homeScreenState.selectedTab.verticalTabType))
        // Each run on a non-NOON tab, including the first one, hides the NOON minutes.
        if (!isNoonTabSelected) {
            navigationAction(HomeNavigationAction.NoonMinutesVisibility(false))
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The tab layout gets the previous and current tab indices along with the selected tab.
        // The function built by HomeTabsContent is applied to the tabType that it passes in.
        TabLayoutUtils.slidContent(
            homeScreenState.previousTabIndex,
            homeScreenState.currentTabIndex,
            homeScreenState.selectedTab,
        ) { tabType ->
            // Restaurants get the first paging items and list states, groceries the second ones.
            HomeTabsContent(
                homeState = homeScreenState,
                onHomeEvent = onEvent,
                onNavigationAction = navigationAction,
                firstPagingItems = restaurantsPaginationState,
                scrollBehavior = namedScrollBehavior,
                firstTabListState = firstTabListState,
                secondTabListState = fourthTabListState,
                thirdTabListState = thirdTabListState,
                secondPagingItems = groceryPaginationState,
                fourthTabListState = secondTabListState,
                fifthTabListState = fifthTabListState,
                sixthTabListState = sixthTabListState,
            )(tabType)
        }
    }
}

/**
 * Restaurants list. It tracks whether the list is at its top to reset the bar, saves and restores
 * its scroll position, reports paging errors, and renders the sections followed by the paged rows.
 */
@Composable
internal fun RestaurantsTabContent(
    homeState: HomeScreenState,
    onEvent: (HomeEvent) -> Unit,
    onNavigationAction: (HomeNavigationAction) -> Unit,
    restaurantsItems: LazyPagingItems<UiRestaurant>,
    scrollBehavior: TopAppBarScrollBehavior,
    firstTabListState: LazyListState,
    secondTabListState: LazyListState,
    thirdTabListState: LazyListState,
    onAtTopChanged: (Boolean) -> Unit,
) {
    // The remember has no keys, so the derived value keeps reading the list state and items from
    // the first composition. It only changes when the boolean flips.
    val atTop by remember {
        derivedStateOf {
            // A list with no items never counts as at top, even at index 0 and offset 0.
            firstTabListState.firstVisibleItemScrollOffset == 0 &&
                    firstTabListState.firstVisibleItemIndex == 0 &&
                    restaurantsItems.itemCount != 0
        }
    }
    // Null before the first run, so the first evaluation resets nothing.
    val previousAtTop = remember { mutableStateOf<Boolean?>(null) }

    // For example, the first run with atTop false and previous null matches neither branch and
    // stores false. A later scroll back to the top with items gives true after false, which
    // expands the bar. Leaving the top again gives false after true and expands it too. Every
    // value is reported through onAtTopChanged, including the first.
    LaunchedEffect(atTop) {
        when {
            atTop && previousAtTop.value == false -> {
                scrollBehavior.state.contentOffset = 0f
                scrollBehavior.state.heightOffset = 0f
            }

            !atTop && previousAtTop.value == true -> {
                scrollBehavior.state.contentOffset = 0f
                scrollBehavior.state.heightOffset = 0f
            }
        }
        previousAtTop.value = atTop
        onAtTopChanged(atTop)
    }
    // The Unit key makes this run once. Its dispose block runs when the tab content leaves
    // composition, such as on a tab switch, and saves the position reached at that moment.
    DisposableEffect(Unit) {
        onDispose {
            val currentIndex = firstTabListState.firstVisibleItemIndex
            val currentOffset = firstTabListState.firstVisibleItemScrollOffset

            onEvent(
                SaveScrollPosition(
                    index = currentIndex,
                    offset = currentOffset,
                    verticalTabType = VerticalTabType.RESTAURANTS,
                ),
            )
        }
    }

    val hasItems = restaurantsItems.itemCount > 0
    // Runs on each change of hasItems, so the restore happens whenever the list goes from empty to
    // non-empty, not only the first time.
    LaunchedEffect(hasItems) {
        if (hasItems) {
            // Restore saved scroll position
            val savedIndex = homeState.restaurantsScrollIndex
            val savedOffset = homeState.restaurantsScrollOffset

            // Only restore if we have meaningful saved values
            if (savedIndex > 0 || savedOffset > 0) {
                // The suspending scroll jumps immediately. The request then asks for the same
                // index and offset on the next remeasure, so the position also applies to the next
                // measure pass.
                firstTabListState.scrollToItem(savedIndex, savedOffset)
                firstTabListState.requestScrollToItem(index = savedIndex, scrollOffset = savedOffset)
                if (homeState.selectedTab.verticalTabType == VerticalTabType.NOON) {
                    // On the NOON tab the list is also moved by 10 pixels. PreventUserInput
                    // priority keeps a user drag from interrupting that move.
                    firstTabListState.scroll(MutatePriority.PreventUserInput) {
                        scrollBy(10f)
                    }
                }
            }
        }
    }

    // Errors from this tab's paging stream go to the view model as Error events.
    ReportPagingErrors(restaurantsItems, homeState, onEvent)

    // The vertical padding is zero for the NOON tenant. The item spacing is turtle for FENDEVIK and
    // frog for every other tenant.
    PullToRefreshLazyColumn(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .fillMaxSize()
            .background(EvolvTheme.colors.surface.primary.default),
        state = firstTabListState,
        values = PaddingValues(
            horizontal = EvolvTheme.spacing.non,
            vertical = if (homeState.tenant == Tenant.NOON) EvolvTheme.spacing.non else EvolvTheme.spacing.frog,
        ),
        verticalArrangement = if (homeState.tenant == Tenant.FENDEVIK)
            Arrangement.spacedBy(EvolvTheme.spacing.turtle) else
            Arrangement.spacedBy(EvolvTheme.spacing.frog),
        isRefreshing = homeState.isBannersLoading || homeState.isCollectionsLoading ||
                homeState.isCuisinesLoading,
        onRefresh = {
            onEvent(GroceryLoadEvent)
            onEvent(RestaurantsRetryAction)
        },
        content = {
            when {
                // While an error is set, the list holds only the error item: no sections and no
                // paged rows.
                homeState.homeScreenError != null -> {
                    item {
                        with(HomeErrorItemContent(homeState, onEvent)) { renderItem() }
                    }
                }

                else -> {
                    // takeIf turns false into null, so the notice item is added only when the flag
                    // is true.
                    homeState.showPrimeSubscriptionNotice
                        .takeIf { enabled -> enabled }
                        ?.let {
                            item {
                                with(RestaurantsItemContent(homeState, onEvent, onNavigationAction)) { renderItem() }
                            }
                        }

                    // Sections are added in a fixed order: notice, main banner, offer banner,
                    // cuisines, the FENDEVIK-only row, collections, then the optional filter row.
                    item {
                        MainBannerItemContent(
                            state = homeState,
                            onEvent = onEvent,
                            onNavigationAction = onNavigationAction,
                        )
                    }

                    item { OfferBannerItemContent(homeState, onEvent, onNavigationAction).invoke(this) }

                    item(
                        content = CuisinesItemContent(
                            state = homeState,
                            onNavigationAction = onNavigationAction,
                            onEvent = onEvent,
                            listState = thirdTabListState,
                        )
                    )

                    // This row exists only for the FENDEVIK tenant.
                    if (homeState.tenant == Tenant.FENDEVIK) {
                        item {
                            LazyRestaurantsTabItem(homeState, onEvent, onNavigationAction)
                        }
                    }

                    item {
                        with(
                            CollectionsItemContent(
                                homeState,
                                onNavigationAction,
                                onEvent,
                                secondTabListState,
                            )
                        ) { renderItem() }
                    }
                    // The filter row exists only when the restaurant list filters flag is on.
                    if (homeState.isHomeRestaurantsListFiltersEnabled) {
                        item {
                            RestaurantsFilterItemContent(
                                onEvent, homeState,
                            ).ItemContent(this)
                        }
                    }
                    // The velocity passed to every row is chosen by the orientation the list
                    // reports, either vertical or horizontal.
                    val velocityPx =
                        when (firstTabListState.layoutInfo.orientation) {
                            Orientation.Vertical -> homeState.verticalScrollVelocity
                            Orientation.Horizontal -> homeState.horizontalScrollVelocity
                        }
                    // During a refresh the loading item sits above any rows that are still shown.
                    if (restaurantsItems.loadState.refresh is LoadState.Loading) {
                        item { LoadingItemComposable() }
                    }

                    // A zero count alone is not enough, because the count is also zero during
                    // loading; a filter must be selected as well.
                    if (restaurantsItems.itemCount == 0 && homeState.isFiltersSelected) {
                        item(content = EmptyFilterMessage.footerActionLambda)
                    }
                    // Rows are produced by index only, with no item keys. Each row is built from
                    // HomeRestaurantsListItem and invoked with its index.
                    items(count = restaurantsItems.itemCount) { index ->
                        with(
                            HomeRestaurantsListItem(
                                restaurantsItems,
                                homeState,
                                firstTabListState,
                                velocityPx,
                                onEvent,
                                onNavigationAction,
                            )
                        ) { invoke(index) }
                    }

                    when {
                        // The append loading item follows the last paged row.
                        restaurantsItems.loadState.append is LoadState.Loading -> item { LoadingItemComposable() }
                    }
                }
            }
        },
    )
    // The go-to-top button is bound to the same state that the column scrolls.
    firstTabListState.GoToTopButton()
}

/** Paging errors are reported from an effect, once per new load state. */
@Composable
private fun ReportPagingErrors(
    restaurantsItems: LazyPagingItems<UiRestaurant>,
    homeState: HomeScreenState,
    onEvent: (HomeEvent) -> Unit,
) {
    // Both load states are keys, so the effect reruns when either one changes. homeState is not a
    // key, so a location that arrives later does not by itself report an existing refresh error.
    val refreshLoadState = restaurantsItems.loadState.refresh
    val appendLoadState = restaurantsItems.loadState.append
    LaunchedEffect(refreshLoadState, appendLoadState) {
        when {
            // An append in progress wins, and nothing is reported in that case even if the refresh
            // state is an error.
            appendLoadState is LoadState.Loading -> Unit

            // A refresh error with no known location is skipped here and falls through to the
            // append check.
            refreshLoadState is LoadState.Error && homeState.currentLocation != null -> {
                val error = refreshLoadState as? LoadState.Error
                // A throwable that is not a HomeError is sent as ServerError. For example, a
                // refresh failing with an IOException while a location is set sends
                // Error(ServerError).
                onEvent(Error(error?.error as? HomeError ?: ServerError))
            }

            appendLoadState is LoadState.Error -> {
                val error = appendLoadState as? LoadState.Error
                onEvent(Error(error?.error as? HomeError ?: ServerError))
            }
        }
    }
}

/**
 * Grocery list with the same structure as the restaurants tab but a simpler top check, no NOON
 * handling and no filter rows.
 */
@Composable
internal fun GroceryTabContent(
    homeState: HomeScreenState,
    onEvent: (HomeEvent) -> Unit,
    onNavigationAction: (HomeNavigationAction) -> Unit,
    restaurantsItems: LazyPagingItems<UiRestaurant>,
    scrollBehavior: TopAppBarScrollBehavior,
    firstTabListState: LazyListState,
    secondTabListState: LazyListState,
    thirdTabListState: LazyListState,
) {
    // Unlike the restaurants tab, an empty list at index 0 counts as at top here.
    val atTop by remember {
        derivedStateOf {
            firstTabListState.firstVisibleItemScrollOffset == 0 &&
                    firstTabListState.firstVisibleItemIndex == 0
        }
    }

    // There is no previous-value tracking: every change to not-at-top expands the bar, and a
    // change back to the top does nothing.
    LaunchedEffect(atTop) {
        if (!atTop) {
            scrollBehavior.state.contentOffset = 0f
            scrollBehavior.state.heightOffset = 0f
        }
    }

    // Runs once and, on dispose, saves the first visible index and offset under GROCERY.
    DisposableEffect(Unit) {
        onDispose {
            val currentIndex = firstTabListState.firstVisibleItemIndex
            val currentOffset = firstTabListState.firstVisibleItemScrollOffset

            // Save scroll position
            onEvent(
                SaveScrollPosition(currentIndex, currentOffset, VerticalTabType.GROCERY),
            )
        }
    }

    val hasItems = restaurantsItems.itemCount > 0

    // Same restore as the restaurants tab, reading the grocery list's saved position.
    LaunchedEffect(hasItems) {
        if (hasItems) {
            // Restore saved scroll position
            val savedIndex = homeState.groceryScrollIndex
            val savedOffset = homeState.groceryScrollOffset

            // Only restore if we have meaningful saved values
            if (savedIndex > 0 || savedOffset > 0) {
                // Only the suspending scroll is used here; there is no follow-up request and no
                // NOON nudge.
                firstTabListState.scrollToItem(savedIndex, savedOffset)
            }
        }
    }

    ReportPagingErrors(restaurantsItems, homeState, onEvent)

    // Padding and spacing do not depend on the tenant. The indicator follows the grocery ads,
    // partner menu category and groceries loading flags, and a pull sends GroceryLoadEvent and
    // then GroceryRetryEvent.
    PullToRefreshLazyColumn(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .fillMaxSize()
            .background(EvolvTheme.colors.surface.primary.default),
        state = firstTabListState,
        values = PaddingValues(
            horizontal = EvolvTheme.spacing.non,
            vertical = EvolvTheme.spacing.frog,
        ),
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.turtle),
        isRefreshing = homeState.isGroceryAdsLoading || homeState.isPartnerWithMenuCategoriesLoading ||
                homeState.isGroceriesLoading,
        onRefresh = {
            onEvent(GroceryLoadEvent)
            onEvent(GroceryRetryEvent)
        },
        content = {
            when {
                // While an error is set, only the error item is shown.
                homeState.homeScreenError != null -> {
                    item { GroceryTabItem(onEvent, homeState).invoke(this) }
                }

                else -> {
                    // The second list state drives the tab item section, and the third drives the
                    // banner section.
                    item {
                        with(GroceryTabItemContent(homeState, onNavigationAction, secondTabListState)) { Content() }
                    }

                    item {
                        with(GroceryBannerSection(homeState, onNavigationAction, thirdTabListState)) { Content() }
                    }
                    val velocityPx =
                        when (firstTabListState.layoutInfo.orientation) {
                            Orientation.Vertical -> homeState.verticalScrollVelocity
                            Orientation.Horizontal -> homeState.horizontalScrollVelocity
                        }
                    if (restaurantsItems.loadState.refresh is LoadState.Loading) {
                        item { LoadingItemComposable() }
                    }
                    // There is no empty-filter footer here, so zero items after loading leaves
                    // only the two sections.
                    items(count = restaurantsItems.itemCount) { index ->
                        with(
                            RestaurantGroceriesItems(
                                restaurantsItems,
                                homeState,
                                firstTabListState,
                                velocityPx,
                                onEvent,
                                onNavigationAction,
                            )
                        ) { renderItem(index) }
                    }
                    when {
                        restaurantsItems.loadState.append is LoadState.Loading -> item { LoadingItemComposable() }
                    }
                }
            }
        },
    )
    // The go-to-top button is bound to this tab's list state.
    firstTabListState.GoToTopButton()
}

/**
 * Top bar slot. Nothing is shown unless the app bar is visible and a home tenant is set. FENDEVIK
 * gets the full header, and any other tenant gets the compact bar with a search field.
 */
@Composable
private fun HomeTopBarContent(
    homeState: HomeScreenState,
    scrollBehavior: TopAppBarScrollBehavior,
    onNavigationAction: (HomeNavigationAction) -> Unit,
    onEvent: (HomeEvent) -> Unit,
) {
    // Returning early leaves the slot empty, so the Scaffold reserves no height for a bar.
    if (!homeState.isHomeAppBarVisible) return
    val tenant = homeState.tenant ?: return
    if (tenant == Tenant.FENDEVIK) {
        // Blank titles count as missing, so a title of only spaces falls back to the
        // select-location label. Address details fall back to an empty string.
        val title = homeState.currentLocation?.addressTitle?.takeIf { it.isNotBlank() }
            ?: stringResource(R.string.lbl_select_location)
        HomeScreenHeader(
            title,
            scrollBehavior,
            homeState,
            onNavigationAction,
            onEvent,
            homeState.currentLocation?.addressDetails ?: "",
        )
    } else {
        // The compact bar is always visible, and its only slot content is the search view in the
        // navigation icon position.
        FendevikCompactAppBar(
            navigationIcon = { HomeSearchBarContent(onNavigationAction, homeState) },
            scrollBehavior = scrollBehavior,
            containerColor = Color.Transparent,
            contentColor = Color.Unspecified,
            visible = true,
        )
    }
}

/**
 * Shows the search view and sends a search navigation action when tapped: the selected tab's id
 * and whether any vertical tab is GROCERY.
 */
@Composable
private fun HomeSearchBarContent(
    onNavigationAction: (HomeNavigationAction) -> Unit,
    homeState: HomeScreenState,
) {
    // The grocery flag is worked out on each tap from all vertical tabs. For example, tabs
    // RESTAURANTS and GROCERY give true even while RESTAURANTS is selected.
    HomeAppBarSearchView(elevation = 6.dp) {
        onNavigationAction(
            HomeNavigationAction.NavigateToSearch(
                homeState.selectedTab.id,
                homeState.verticalTabs.any { it.verticalTabType == VerticalTabType.GROCERY },
            )
        )
    }
}

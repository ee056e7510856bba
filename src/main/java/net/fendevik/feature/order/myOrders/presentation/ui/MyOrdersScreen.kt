/*
 * Shows the user's orders as a paged list, with optional search and reorder, inside a scaffold
 * whose top bar depends on the tenant. The public MyOrdersScreen collects the view model's state
 * and paged orders, sends ScreenLoaded once, and passes both to private overloads that pick the
 * app bar and then the body from login and paging load states. Reorder progress, reorder errors
 * and next-page errors are drawn next to the scaffold, so they show whichever body branch is
 * active. User actions go back to the view model as MyOrdersEvents, and a pending navigation is
 * handed to navigationHandler once and then acknowledged with NavigationHandled.
 */
package net.fendevik.feature.order.myOrders.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.fendevik.evolv.components.search.SearchBar
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.ui.R
import net.fendevik.core.ui.appbar.FendevikCompactAppBar
import net.fendevik.core.ui.appbar.FendevikNamedAppBar
import net.fendevik.core.ui.extensions.isCollapsed
import net.fendevik.core.ui.loading.Loading
import net.fendevik.core.ui.sharedcomponent.buttons.GoToTopButton
import net.fendevik.core.ui.sharedcomponent.errors.FendevikError as FendevikErrorView
import net.fendevik.core.ui.sharedcomponent.pulltorefresh.PullToRefreshLazyColumn
import net.fendevik.feature.order.myOrders.presentation.model.MyOrderUI
import net.fendevik.feature.order.myOrders.presentation.ui.composables.MyOrdersErrorScreen
import net.fendevik.feature.order.myOrders.presentation.ui.composables.MyOrdersUnAuthorizedScreen
import net.fendevik.feature.order.myOrders.presentation.ui.composables.order.list.myOrdersList
import net.fendevik.feature.order.myOrders.presentation.ui.composables.order.list.myOrdersListShimmer
import net.fendevik.feature.order.myOrders.presentation.ui.manipulator.MyOrdersEvents
import net.fendevik.feature.order.myOrders.presentation.ui.manipulator.MyOrdersState
import net.fendevik.feature.order.myOrders.presentation.ui.manipulator.MyOrdersViewModel
import net.fendevik.feature.order.myOrders.presentation.ui.manipulator.navigation.MyOrdersNavigationHandler

import org.koin.androidx.compose.koinViewModel

@Composable
fun MyOrdersScreen(
    model: MyOrdersViewModel = koinViewModel(),
    navigationHandler: (MyOrdersNavigationHandler) -> Unit,
) {
    // Collection follows the lifecycle, so state updates stop while the screen is below the
    // started state.
    val state by model.state.collectAsStateWithLifecycle()
    val items = model.ordersPagingData.collectAsLazyPagingItems()

    // Keyed on Unit, so ScreenLoaded is sent once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) { model.onEvent(MyOrdersEvents.ScreenLoaded) }
    MyOrdersScreen(state, items, model::onEvent)
    // These two are emitted after the scaffold rather than inside a body branch, so they still
    // show when the body is empty or shows the unauthorized or error screen.
    HandleReorderState(state, model::onEvent)
    HandlePagingAppendError(items)
    // Run as an effect, once per pending navigation; NavigationHandled then clears it.
    state.navigation?.let {
        LaunchedEffect(it) {
            navigationHandler(it)
            model.onEvent(MyOrdersEvents.NavigationHandled)
        }
    }
}

/**
 * Refresh discards the loaded pages and reloads from the first page, which is what pull-to-refresh
 * needs.
 */
private fun refreshPagingItems(items: LazyPagingItems<MyOrderUI>) {
    items.refresh()
}

/**
 * Retry re-runs only the loads that failed and keeps pages that already loaded.
 */
private fun retryPagingItems(items: LazyPagingItems<MyOrderUI>) {
    items.retry()
}

@Composable
private fun HandlePagingAppendError(items: LazyPagingItems<MyOrderUI>) {
    // An append error means a later page failed while earlier items are still shown. So this shows
    // a retry view instead of replacing the list, and a null exception message is passed on as
    // null.
    if (items.loadState.append is LoadState.Error) {
        FendevikErrorView(
            error = FendevikError.General(message = (items.loadState.append as LoadState.Error).error.message),
            buttonText = stringResource(R.string.lbl_try_again),
            onButtonClick = items::onAppendRetry
        )
    }
}

private fun LazyPagingItems<MyOrderUI>.onAppendRetry() = retry()

@Composable
private fun HandleReorderState(
    state: MyOrdersState,
    onEvent: (MyOrdersEvents) -> Unit
) {
    // Loading is checked first, so if a reorder error is already set it stays hidden until
    // reorderLoading turns false.
    if (state.reorderLoading) {
        Loading()
    } else if (state.reorderError != null) {
        // With no button text, dismissing is the only action, and it reports ReorderErrorCanceled
        // back to the view model.
        FendevikErrorView(
            error = state.reorderError,
            buttonText = null,
            onDismiss = { onReorderErrorCanceled(onEvent) }
        )
    }
}

private fun onReorderErrorCanceled(onEvent: (MyOrdersEvents) -> Unit) {
    onEvent(MyOrdersEvents.ReorderErrorCanceled)
}

@Composable
private fun MyOrdersScreen(
    state: MyOrdersState,
    items: LazyPagingItems<MyOrderUI>,
    onEvent: (MyOrdersEvents) -> Unit
) {
    // The same scroll behavior goes to the app bar and to the list's nestedScroll, so scrolling
    // the list collapses or expands the bar.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    val containerColor = EvolvTheme.colors.bg.primary.default

    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            val title = stringResource(id = net.fendevik.core.navigation.R.string.lbl_orders)
            if (state.tenant == Tenant.FENDEVIK) {
                // Only the FENDEVIK tenant gets the named bar, which is told whether the bar is
                // currently collapsed; other tenants get the compact bar with a navigation icon.
                FendevikNamedAppBar(
                    scrollBehavior,
                    title,
                    null,
                    null,
                    scrollBehavior.isCollapsed(),
                    containerColor,
                )
            } else {
                // Any tenant other than FENDEVIK, including future ones, falls through to this
                // compact bar.
                FendevikCompactAppBar(
                    title = title,
                    scrollBehavior = scrollBehavior,
                    containerColor = containerColor
                )
            }
        },
        containerColor = containerColor,
        content = { values ->
            MyOrdersScreen(
                state, items, onEvent, scrollBehavior, values,
                onOrderClicked = {
                    onEvent(MyOrdersEvents.OrderClicked(it))
                },
                onLoginClicked = {
                    onEvent(MyOrdersEvents.LoginClicked)
                }
            )
        }
    )
}

@Composable
private fun MyOrdersScreen(
    state: MyOrdersState,
    items: LazyPagingItems<MyOrderUI>,
    onEvent: (MyOrdersEvents) -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
    values: PaddingValues,
    onOrderClicked: (MyOrderUI) -> Unit,
    onLoginClicked: () -> Unit
) {
    // Branch order matters. While login is still unknown (null) nothing is drawn. A logged-out
    // user sees the login prompt even if paging failed. A failed first load replaces the whole
    // list. For example, isLoggedIn true with a refresh error shows the error screen, and
    // isLoggedIn true with refresh NotLoading shows the list.
    when {
        state.isLoggedIn == null -> {
            // Do nothing, keep it as empty
        }
        state.isLoggedIn == false -> {
            MyOrdersUnAuthorizedContent(onLoginClicked)
        }
        items.loadState.refresh is LoadState.Error -> {
            val error = items.loadState.refresh as LoadState.Error
            // A null exception message becomes an empty string, and the retry button retries only
            // the failed refresh.
            MyOrdersErrorScreen(error.error.message ?: "") {
                retryPagingItems(items)
            }
        }
        else -> {
            MyOrdersAuthorizedContent(
                state, items, scrollBehavior, values, onEvent, onOrderClicked
            )
        }
    }
}

@Composable
fun MyOrdersUnAuthorizedContent(onLoginClicked: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        Alignment.TopStart
    ) {
        MyOrdersUnAuthorizedScreen(onLoginClicked)
    }
}

@Composable
fun MyOrdersAuthorizedContent(
    state: MyOrdersState,
    ordersPagingData: LazyPagingItems<MyOrderUI>,
    scrollBehavior: TopAppBarScrollBehavior,
    paddingValues: PaddingValues,
    onEvent: (MyOrdersEvents) -> Unit,
    onOrderClicked: (MyOrderUI) -> Unit
) {
    // The list state is remembered here so the same instance drives both the column and the
    // go-to-top button below it.
    val myOrdersListState = rememberLazyListState()

    // Only the scaffold's top padding is applied. isRefreshing is true during any refresh load,
    // including the first one, so the indicator can show together with the shimmer.
    PullToRefreshLazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = paddingValues.calculateTopPadding())
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        state = myOrdersListState,
        values = PaddingValues(0.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        isRefreshing = ordersPagingData.loadState.refresh is LoadState.Loading,
        containerColor = EvolvTheme.colors.surface.accent.default,
        onRefresh = { refreshPagingItems(ordersPagingData) },
        content = {
            if (state.isSearchEnabled) {
                // The search bar is the first list item, so it scrolls away with the orders
                // instead of staying pinned.
                item {
                    SearchBar(
                        value = state.searchQuery,
                        onValueChange = { text -> onSearchTextUpdated(onEvent, text) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = EvolvTheme.spacing.cat)
                            .padding(horizontal = EvolvTheme.spacing.rabbit),
                        placeholder = stringResource(id = net.fendevik.feature.order.R.string.my_orders_search_hint_label)
                    )
                }
            }
            item { Spacer(modifier = Modifier.height(10.dp)) }
            if (ordersPagingData.loadState.refresh == LoadState.Loading) {
                // LoadState.Loading is a single object, so this equality check matches any refresh
                // in progress. The shimmer then replaces the items even if some are already
                // loaded.
                myOrdersListShimmer(state.isReorderEnabled)
            } else if (ordersPagingData.loadState.refresh is LoadState.NotLoading && ordersPagingData.itemSnapshotList.isEmpty()) {
                // For example, a refresh that finishes with zero items shows this single
                // empty-state item. A refresh error never gets here, because the caller already
                // routed it to the error screen.
                item(content = emptyScreenLambda)
            } else if (ordersPagingData.loadState.refresh is LoadState.NotLoading && !ordersPagingData.itemSnapshotList.isEmpty()) {
                // The list gets the whole paging object, so it reads items lazily and can trigger
                // loading of further pages.
                myOrdersList(
                    state = state,
                    ordersPagingData = ordersPagingData,
                    onReorderClicked = { order -> onReorderClicked(onEvent, order) },
                    onOrderClicked = onOrderClicked
                )
            }
        }
    )

    // Called after the column, sharing its list state, so the button can scroll the same list back
    // to the top.
    myOrdersListState.GoToTopButton()
}

private fun onSearchTextUpdated(
    onEvent: (MyOrdersEvents) -> Unit,
    text: String
) {
    // Every keystroke is sent as its own SearchTextUpdated event. This screen does no debouncing
    // or filtering.
    onEvent(MyOrdersEvents.SearchTextUpdated(text))
}

private fun onReorderClicked(
    onEvent: (MyOrdersEvents) -> Unit,
    order: MyOrderUI
) {
    // The order is passed as is, and the view model's reorder work later shows up through
    // reorderLoading and reorderError.
    onEvent(MyOrdersEvents.ReorderClicked(order))
}

/*
 * Shows a paged restaurant list in a lazy column, or navigates straight to a restaurant's details
 * when the pager holds exactly one item. The extension below adds one row per loaded item through
 * RestaurantsListItemContent. After the rows it adds at most one trailing item, picked from the
 * load state. A go-to-top button is attached to the list state in both branches.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.ui.sharedcomponent.buttons.GoToTopButton
import net.fendevik.feature.home.presentation.data.RestaurantsListNavigationAction

@Composable
internal fun RestaurantsList(
    modifier: Modifier = Modifier,
    itemsState: LazyPagingItems<UiRestaurant>,
    onRestaurantImpression: (HomeCommand) -> Unit = {},
    restaurantsListNavigationAction: (navigationAction: RestaurantsListNavigationAction) -> Unit,
    onRetry: () -> Unit = {}
) {
    // A single result opens the restaurant details directly instead of showing the list
    val restaurantsEmpty = itemsState.itemCount == 1
    // The list state is remembered before the branch, so GoToTopButton always has a state, even
    // when no LazyColumn is shown.
    val lazyListState = rememberLazyListState()
    if (restaurantsEmpty) {
        val singleRestaurant = itemsState[0]
        // Keyed on the item, so navigation runs once per distinct restaurant rather than on every
        // recomposition. While itemsState[0] is still null, nothing happens until the item arrives
        // and the key changes.
        LaunchedEffect(singleRestaurant) {
            if (singleRestaurant != null) {
                restaurantsListNavigationAction(RestaurantsListNavigationAction.NavigateToRestaurantDetails(singleRestaurant, true))
            }
        }
    } else {
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = EvolvTheme.spacing.cat, vertical = EvolvTheme.spacing.frog),
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog)
        ) {
            restaurantsListItems(itemsState, onRestaurantImpression, restaurantsListNavigationAction, onRetry)
        }
    }
    lazyListState.GoToTopButton()
}

private fun LazyListScope.restaurantsListItems(
    itemsState: LazyPagingItems<UiRestaurant>,
    onImpression: (HomeCommand) -> Unit,
    onNavigationAction: (RestaurantsListNavigationAction) -> Unit,
    onRetry: () -> Unit,
) {
    // Each row index is passed to a new RestaurantsListItemContent, which renders that position
    // with the impression and navigation callbacks.
    items(count = itemsState.itemCount) {
        with(RestaurantsListItemContent(itemsState, onImpression, onNavigationAction)) { renderItem(it) }
    }

    when {
        (itemsState.loadState.refresh is LoadState.Loading) -> {
            // The when adds only the first matching item, so the order sets priority. A refresh in
            // progress hides an append error, and a refresh error hides an append error.
            item(content = RestaurantsListLoadingItem)
        }

        (itemsState.loadState.append is LoadState.Loading) -> {
            item(content = RestaurantsListLoadingItemAlt)
        }

        (itemsState.loadState.refresh is LoadState.Error) -> {
            val occurredError: Throwable? =
                (itemsState.loadState.refresh as? LoadState.Error)?.error
            // A failure that is not a HomeError is shown as ServerError.
            val error: HomeError =
                occurredError as? HomeError ?: ServerError
            item(content = RestaurantsListSection(error, onImpression, onRetry))
        }

        (itemsState.loadState.append is LoadState.Error) -> {
            val occurredError: Throwable? =
                (itemsState.loadState.append as? LoadState.Error)?.error
            val error: HomeError =
                occurredError as? HomeError ?: ServerError
            // An append error keeps the loaded rows above and adds a footer with retry, while a
            // refresh error uses the larger section item.
            item(content = RestaurantsListFooter(error, onRetry))
        }

        // The empty slot appears only when no load is running or failed, for example after a
        // refresh that finished with zero items.
        itemsState.itemCount == 0 -> item {
            RestaurantsListSlot()
        }
    }
}

package net.fendevik.feature.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

import net.fendevik.feature.search.presentation.data.SearchNavigationAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.paging.LoadState
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.presentation.data.UiPartner
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.ui.sharedcomponent.listitems.restaurant.RestaurantItem

/**
 * Renders a single entry of the global search list
 * @param items Paged search result items
 * @param onAction Called with the navigation action of every click
 * @param onPositionChange Called with the clicked restaurant and its position in the list
 * @param callbacks Passed on to the divider drawn after each entry
 */
internal class GlobalSearchList(
    private val items: LazyPagingItems<UiSectionItemData>,
    private val onAction: (SearchNavigationAction) -> Unit,
    private val onPositionChange: (RestaurantClicked) -> Unit,
    private val callbacks: SearchScreenState,
){
    /**
     * Renders the item at [index] according to its main type, followed by a divider
     */
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // Indexing LazyPagingItems marks this position as accessed, which can trigger loading of
        // further pages. It returns null while the item is not loaded yet.
        val item = items[index]

        // A null item draws no entry, but the divider below is still composed and receives the
        // null item. With itemCount 5, index 4 is last and gets showDivider false.
        item?.let { current ->
            when (current.mainType) {
                // The reported position is 1-based: index 0 is sent as position 1, together with
                // the current itemCount.
                MainType.STORE -> {
                    GlobalSearchListItem(
                        item = current.partner,
                        styleType = current.styleType,
                        onShopClick = { shop ->
                            onAction.invoke(
                                current.externalPartner.toNavigationAction(shop)
                            )
                        },
                        onRestaurantClick = {
                            onAction.invoke(
                                SearchNavigationAction.NavigateToRestaurantDetails(it)
                            )
                            onPositionChange.invoke(RestaurantClicked(it, index + 1, items.itemCount))
                        }
                    )
                }

                // In this style, restaurant clicks only navigate. No position is reported through
                // onPositionChange.
                MainType.STORE_WITH_PRODUCTS -> {
                    GlobalSearchListItemWithProduct(
                        item = current.partner,
                        styleType = current.styleType,
                        onRestaurantClickShop = { shop ->
                            onAction.invoke(
                                current.externalPartner.toNavigationAction(shop)
                            )
                        },
                        onRestaurantClick = {
                            onAction.invoke(
                                SearchNavigationAction.NavigateToRestaurantDetails(it)
                            )
                        },
                        onProductClick = { deepLink ->
                            val action = when (current.externalPartner) {
                                // This when has no else, so each ExternalPartner value
                                // needs its own branch to compile. PIK and UNKNOWN both
                                // open Pik product details.
                                ExternalPartner.PIK -> SearchNavigationAction.NavigateToPikProductDetails(
                                    deepLink
                                )

                                ExternalPartner.BLUE -> SearchNavigationAction.NavigateToBlueProductDetails(
                                    deepLink
                                )

                                ExternalPartner.NOON -> SearchNavigationAction.NavigateToNoonProductDetails(
                                    deepLink
                                )

                                ExternalPartner.UNKNOWN -> SearchNavigationAction.NavigateToPikProductDetails(
                                    deepLink
                                )
                            }
                            onAction.invoke(action)
                        },
                        onMenuClick = { uiRestaurant, itemId ->
                            onAction.invoke(
                                SearchNavigationAction.NavigateToMenuItem(
                                    uiRestaurant,
                                    itemId,
                                    uiRestaurant.partnerTypeId
                                )
                            )
                        }
                    )
                }
            }
        }
        // No divider after the last item
        GlobalSearchDivider(
            showDivider =index < items.itemCount -1,
            item = item,
            callbacks = callbacks,
        )
    }

}

/**
 * The global search results: the result count, one entry per result ([GlobalSearchList] draws
 * each), a shimmer while the next page loads, the error with a retry when the first page fails,
 * and the empty view when nothing was found.
 */
@Composable
internal fun GlobalSearchList(
    modifier: Modifier = Modifier,
    state: LazyListState,
    items: LazyPagingItems<UiSectionItemData>,
    onEvent: (SearchContentEvent) -> Unit,
    searchNavigationAction: (SearchNavigationAction) -> Unit,
    searchScreenState: SearchScreenState,
) {
    val entry = GlobalSearchList(
        items = items,
        onAction = searchNavigationAction,
        onPositionChange = onEvent,
        callbacks = searchScreenState,
    )
    val refresh = items.loadState.refresh
    when {
        refresh is LoadState.Error -> items.GlobalSearchHandleError(onEvent)
        refresh is LoadState.NotLoading && items.itemCount == 0 -> NoResultsFondView()
        else -> LazyColumn(modifier = modifier, state = state) {
            item { with(ResultsCountItem(items)) { renderResultsCount() } }
            items(count = items.itemCount) { index -> with(entry) { renderItem(index) } }
            if (items.loadState.append is LoadState.Loading) {
                item { RestaurantsShimmer(modifier = Modifier.padding(horizontal = EvolvTheme.spacing.cat)) }
            }
        }
    }
}

/**
 * A store result: the partner's row; a restaurant opens its details, a shop its store page.
 */
@Composable
internal fun GlobalSearchListItem(
    item: UiPartner,
    styleType: StyleType,
    onShopClick: (UiShop) -> Unit,
    onRestaurantClick: (UiRestaurant) -> Unit,
) {
    RestaurantItem(
        item,
        null,
        modifier = Modifier
            .padding(horizontal = EvolvTheme.spacing.cat, vertical = EvolvTheme.spacing.frog)
            .clip(EvolvTheme.shapes.mars)
            .clickable { onPartnerClick(item, onShopClick, onRestaurantClick) },
    )
}

/**
 * A store result with its products ([RestaurantMenuItem]): a restaurant's dish opens the dish in
 * its menu, a shop's product opens the product by its deep link.
 */
@Composable
internal fun GlobalSearchListItemWithProduct(
    item: UiPartner,
    styleType: StyleType,
    onRestaurantClickShop: (UiShop) -> Unit,
    onRestaurantClick: (UiRestaurant) -> Unit,
    onProductClick: (String) -> Unit,
    onMenuClick: (UiRestaurant, String) -> Unit,
) {
    RestaurantMenuItem(
        restaurant = item,
        styleType = styleType,
        onRestaurantClick = { onPartnerClick(it, onRestaurantClickShop, onRestaurantClick) },
        onMenuItemClick = { menuItem ->
            when {
                item is UiRestaurant -> onMenuClick(item, menuItem.id)
                menuItem is UiShopProduct -> onProductClick(menuItem.productDeepLink)
            }
        },
    )
}

private fun onPartnerClick(
    partner: UiPartner,
    onShopClick: (UiShop) -> Unit,
    onRestaurantClick: (UiRestaurant) -> Unit,
) {
    when (partner) {
        is UiRestaurant -> onRestaurantClick(partner)
        is UiShop -> onShopClick(partner)
    }
}

/**
 * The line between two results; a yellow card stands apart by its own border, so it gets space.
 */
@Composable
internal fun GlobalSearchDivider(
    showDivider: Boolean,
    item: UiSectionItemData?,
    callbacks: SearchScreenState,
) {
    if (!showDivider) return
    if (item?.styleType == StyleType.YELLOW_THEM) {
        Spacer(modifier = Modifier.height(EvolvTheme.spacing.cat))
    } else {
        HorizontalDivider(modifier = Modifier.padding(horizontal = EvolvTheme.spacing.cat))
    }
}

/**
 * Where a shop of this partner opens: its store page through the shop's deep link. A partner
 * not known opens as Pik, as its products do.
 */
internal fun ExternalPartner.toNavigationAction(shop: UiShop): SearchNavigationAction = when (this) {
    ExternalPartner.PIK, ExternalPartner.UNKNOWN -> SearchNavigationAction.NavigateToPikStoreDetails(shop.storeDeepLink)
    ExternalPartner.BLUE -> SearchNavigationAction.NavigateToBlueStoreDetails(shop.storeDeepLink)
    ExternalPartner.NOON -> SearchNavigationAction.NavigateToNoonStoreDetails(shop.storeDeepLink)
}

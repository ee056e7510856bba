package net.fendevik.feature.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

import net.fendevik.feature.search.presentation.data.SearchNavigationAction

/**
 * Renders a single entry of the global search list
 * @param items Paged search result items
 * @param onAction Called with the navigation action of every click
 * @param onPositionChange Called with the clicked restaurant and its position in the list
 * @param callbacks Passed on to the divider drawn after each entry
 */
class GlobalSearchList(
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
                SearchItemStyle.REGULAR_PARTNER -> {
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
                SearchItemStyle.PROMOTED_PARTNER_WITH_DISH -> {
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
                                // This when has no else, so each GlobalSearchExternalPartner value
                                // needs its own branch to compile. FENDEVIK and EXTERNAL_RIPE both
                                // open Pik product details.
                                GlobalSearchExternalPartner.FENDEVIK -> SearchNavigationAction.NavigateToPikProductDetails(
                                    deepLink
                                )

                                GlobalSearchExternalPartner.FENDEVIK_BLUE -> SearchNavigationAction.NavigateToBlueProductDetails(
                                    deepLink
                                )

                                GlobalSearchExternalPartner.EXTERNAL_BLUE -> SearchNavigationAction.NavigateToNoonProductDetails(
                                    deepLink
                                )

                                GlobalSearchExternalPartner.EXTERNAL_RIPE -> SearchNavigationAction.NavigateToPikProductDetails(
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

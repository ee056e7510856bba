/*
 * Four requests the store menu can send its host; because the interface is sealed, a when over
 * them can list every case without an else branch.
 */
package net.fendevik.feature.menu.presentation.data

import net.fendevik.core.ui.presentation.data.UiRestaurant

/** What the store menu asks its host graph to do. */
sealed interface StoreMenuNavigationAction {
    data class NavigateBack(val hasChangedFavourites: Boolean) : StoreMenuNavigationAction
    data class NavigateToCartScreen(val restaurant: UiRestaurant) : StoreMenuNavigationAction
    data class NavigateToBitesScreen(
        val restaurantId: String,
        val branchId: String,
    ) : StoreMenuNavigationAction
    data object NavigateToLoginScreen : StoreMenuNavigationAction
}

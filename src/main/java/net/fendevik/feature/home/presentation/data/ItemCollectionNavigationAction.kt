/*
 * Closed set of navigation events that an item collection screen emits, which lets a handler match
 * them exhaustively with when.
 */
package net.fendevik.feature.home.presentation.data

import net.fendevik.core.ui.presentation.data.PartnerType
import net.fendevik.core.ui.presentation.data.UiRestaurant

sealed class ItemCollectionNavigationAction {
    data object NavigateBack: ItemCollectionNavigationAction()

    data class NavigateToMenuItem(
        val restaurant: UiRestaurant,
        val menuItemId: String,
        val partnerType: PartnerType
    ): ItemCollectionNavigationAction()

    /**
     * Unlike NavigateToMenuItem, this event allows a null restaurant.
     */
    data class NavigateToRestaurantDetails(
        val restaurant: UiRestaurant?
    ): ItemCollectionNavigationAction()
}

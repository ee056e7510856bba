/*
 * Sends a GetMenuItemDetails event to the given view model each time save is called.
 */
package net.fendevik.feature.grocery

import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant

class CartRestaurantSaveJob( val store: MenuItemDetailsViewModel, val restaurantId: String, val restaurant: DomainCartRestaurant, val branchId: String) {
    fun save() {
        // restaurantId goes in as productId and branchId as currency.
        store.onEvent(
            GetMenuItemDetails(
                productId = restaurantId,
                restaurant = restaurant,
                currency = branchId
            )
        )
    }
}

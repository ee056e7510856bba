package net.fendevik.feature.menu

import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant

/**
 * Invoking opens item details for itemId, passing the restaurant id and its cart restaurant info.
 */
internal class CartRestaurantLambda(
    private val store: MenuItemDetailsSheetViewModel,
    private val restaurantId: String,
    private val restaurant: DomainCartRestaurant,
    val itemId: String
) {
    operator fun invoke() {
        store.onEvent(
            MenuItemDetailsParams(
                restaurant = restaurant.copy(id = restaurantId),
                productId = itemId,
                // The cart restaurant carries no currency: a blank one formats prices in the
                // default country's currency.
                currency = ""
            )
        )
    }
}

/*
 * An event that asks for one product's details at a restaurant, priced in a given currency.
 */
package net.fendevik.feature.menu

import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant

internal data class GetMenuItemDetails(
    val productId: String,
    val restaurant: DomainCartRestaurant,
    val currency: String
) : MenuItemEvent {
}

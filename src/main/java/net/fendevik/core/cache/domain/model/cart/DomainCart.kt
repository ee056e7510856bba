/*
 * Groups one cart restaurant with the list of items in the cart.
 */
package net.fendevik.core.cache.domain.model.cart

import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant

class DomainCart(
    val restaurant: DomainCartRestaurant,
    val items: List<DomainCartItem>,
)

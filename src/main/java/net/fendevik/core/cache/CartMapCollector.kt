/*
 * Turns each emitted map from restaurant entity to item entities into a list of DomainCart, one
 * cart per map entry, and emits that list to the wrapped collector.
 */
package net.fendevik.core.cache

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.cache.domain.model.cart.DomainCart

class CartMapCollector(
    private val downstream: FlowCollector<List<DomainCart>>
) : FlowCollector<Map<CartRestaurantEntity, List<CartItemEntity>>> {
    override suspend fun emit(value: Map<CartRestaurantEntity, List<CartItemEntity>>) {
        // The list follows the map's iteration order, and an empty map emits an empty list.
        downstream.emit(
            value.entries.map { entry ->
                entry.key.toDomain().let { restaurant ->
                    DomainCart(
                        restaurant,
                        entry.value.map { it.toDomainCartItem() }
                    )
                }
            }
        )
    }
}

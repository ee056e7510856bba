/*
 * Converts each emitted list of cart restaurant entities into domain restaurants, keeping the same
 * order and size, and forwards the result to the wrapped collector.
 */
package net.fendevik.core.cache

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant

class CartRestaurantListMappingCollector(
    private val downstream: FlowCollector<List<DomainCartRestaurant>>
) : FlowCollector<List<CartRestaurantEntity>> {
    override suspend fun emit(value: List<CartRestaurantEntity>) {
        downstream.emit(value.map { it.toDomain() })
    }
}

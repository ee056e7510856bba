/*
 * Forwards a nullable restaurant entity downstream in its domain form, and passes a null entity on
 * as null instead of dropping it.
 */
package net.fendevik.core.cache

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant

class RestaurantCollector(
    private val downstream: FlowCollector<DomainCartRestaurant?>
) : FlowCollector<CartRestaurantEntity?> {
    override suspend fun emit(value: CartRestaurantEntity?) {
        downstream.emit(value?.toDomain())
    }
}

/*
 * Wraps a downstream collector and forwards each emitted list of CartItemEntity as a list of
 * DomainCartItem, keeping the order; an empty list passes through as an empty list.
 */
package net.fendevik.core.cache

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.cache.domain.model.cart.DomainCartItem

internal class CartItemListMappingCollector(
    private val collector: FlowCollector<List<DomainCartItem>>,
) : FlowCollector<List<CartItemEntity>> {
    override suspend fun emit(value: List<CartItemEntity>) {
        collector.emit(value.map {
            it.toDomainCartItem()
        })
    }
}

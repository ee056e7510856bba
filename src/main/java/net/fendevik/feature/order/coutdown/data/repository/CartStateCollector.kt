/*
 * Passes each upstream cart state through, replacing a null with the fixed string STATE_NEW_CART.
 */
package net.fendevik.feature.order.coutdown.data.repository

import kotlinx.coroutines.flow.FlowCollector

internal class CartStateCollector(private val collector: FlowCollector<String>) :
    FlowCollector<String?> {

    override suspend fun emit(value: String?) = collector.emit(value ?: "STATE_NEW_CART")
}

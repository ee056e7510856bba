/*
 * Wraps a nullable cart-state flow so each collector receives non-null strings, with nulls
 * replaced by CartStateCollector.
 */
package net.fendevik.feature.order.coutdown.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CartStateFlow(private val flow: Flow<String?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(CartStateCollector(collector))
    }
}

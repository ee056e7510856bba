/*
 * Wraps a downstream collector so that each PagingData of restaurants it receives is mapped item
 * by item with a PagingTransform and then emitted downstream.
 */
package net.fendevik.feature.home

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant

class PagingDataCollector(private val collector: FlowCollector<Any?>) : FlowCollector<PagingData<DomainRestaurant>> {
    override suspend fun emit(value: PagingData<DomainRestaurant>) {
        val transformedValue = value.map(PagingTransform())
        collector.emit(transformedValue)
    }
}

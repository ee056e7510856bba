package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector

class GroceryFetchCollector(
    private val dataSource: DiscountRepository,
    private val itemId: Int,
    private val timestamp: Long
) {
    /**
     * This emits exactly one value: the isFavourite result for itemId at timestamp.
     */
    suspend fun collect(value: FlowCollector<Any>) {
        value.emit(dataSource.remote.isFavourite(itemId, timestamp))
    }
}

/*
 * Asks the remote grocery source for a product's preparation-time result and emits it as one
 * Boolean; every collection makes a fresh request.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CanAddProductFlow internal constructor(
    private val repository: GroceryMenuRepository,
    private val productId: String,
    private val branchId: String,
    private val sourceId: String
) : Flow<Boolean> {
    /**
     * The cast throws ClassCastException unless remote is a GroceryRemoteDataSource; sourceId is
     * sent as restaurantId.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        (repository.remote as GroceryRemoteDataSource).fetchPreparationTime(
            productId = productId,
            branchId = branchId,
            restaurantId = sourceId
        ).let {
            // A missing result is treated as allowed
            collector.emit(it.content?.result ?: true)
        }
    }
}

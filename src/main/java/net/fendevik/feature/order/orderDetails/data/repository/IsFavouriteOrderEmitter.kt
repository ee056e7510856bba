/*
 * Asks the remote source whether an order is a favourite and emits that one Boolean to the
 * collector.
 */
package net.fendevik.feature.order.orderDetails.data.repository

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.emitIsFavouriteOrder(
    repository: OrderDetailsRepositoryImpl,
    orderId: Int
) {
    // The Int id is sent to the remote source as its decimal string form.
    emit(
        repository.remoteSource.newIsFavouriteOrder(orderId.toString())
    )
}

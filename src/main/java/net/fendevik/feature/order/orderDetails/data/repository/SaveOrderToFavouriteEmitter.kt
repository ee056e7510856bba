/*
 * Saves an order as a favourite through the remote source and emits a success flag.
 */
package net.fendevik.feature.order.orderDetails.data.repository

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.emitSaveOrderToFavourite(
    repository: OrderDetailsRepositoryImpl,
    orderId: String
) {
    repository.remoteSource.newSaveOrderToFavourite(orderId)
    // Emits true once the call returns without throwing, whatever the call returns.
    emit(true)
}

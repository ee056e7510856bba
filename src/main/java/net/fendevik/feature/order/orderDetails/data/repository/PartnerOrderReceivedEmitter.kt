/*
 * Reports to the remote source whether a partner has received an order, then signals completion to
 * the collector.
 */
package net.fendevik.feature.order.orderDetails.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.order.orderDetails.data.remote.dto.OrderReceivedRequestDto

internal suspend fun FlowCollector<Unit>.emitPartnerOrderReceived(
    repository: OrderDetailsRepositoryImpl,
    orderId: Long,
    isReceived: Boolean
) {
    repository.remoteSource.partnerOrderReceived(
        OrderReceivedRequestDto(orderId, isReceived)
    )
    // Unit is emitted only after the remote call returns, so an exception from that call means
    // nothing is emitted.
    emit(Unit)
}

/*
 * Pays for an order from the wallet through the remote source and emits the result as a domain
 * status.
 */
package net.fendevik.feature.order.orderDetails.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.order.orderDetails.domain.model.DomainStatusResponse

internal suspend fun FlowCollector<DomainStatusResponse>.emitPayWithWallet(
    repository: OrderDetailsRepositoryImpl,
    orderId: String
) {
    // Only the response's status field is kept; any other field of the remote response is dropped.
    emit(
        DomainStatusResponse(repository.remoteSource.payWithWallet(orderId).status)
    )
}

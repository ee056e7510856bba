/*
 * Fetches one partner order's compressed details from the remote API service and maps the response
 * into a DomainPartnerOrderDetails, delivered through a Flow. The remote call sits inside the flow
 * builder, so it runs only when the flow is collected and runs again on each collection. A
 * response without a usable id or status becomes a null emission rather than an error.
 */
package net.fendevik.feature.order.prePaymentOrderLoading.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.fendevik.feature.order.core.common.MappingException
import net.fendevik.feature.order.prePaymentOrderLoading.data.remote.source.RemotePrePaymentApiService
import net.fendevik.feature.order.prePaymentOrderLoading.domain.model.DomainPartnerOrderDetails
import net.fendevik.feature.order.prePaymentOrderLoading.domain.repository.PrePaymentOrderRepository

internal class PrePaymentOrderRepositoryImpl(
    private val remoteApiService: RemotePrePaymentApiService
) : PrePaymentOrderRepository {

    /**
     * Emits at most one value per collection: an exception thrown by the remote call or by the
     * mapping reaches the collector, and nothing is emitted.
     */
    override fun getCompressedPartnerOrderDetails(partnerOrderId: String
    ): Flow<DomainPartnerOrderDetails?> {
        return flow {
            val orderDetails: DomainPartnerOrderDetails? =
            remoteApiService.getCompressedPartnerOrderDetails(partnerOrderId)
                .run {
                    // Only orders with a valid id and a known status are mapped
                    if (orderId != null && orderId != 0L && orderStatus != null) {
                            // Missing optional fields fall back to defaults, such as restaurantId
                            // 0, isPaid false and empty strings. A null creation timestamp throws
                            // MappingException instead, so a response with a valid id and status
                            // but no timestamp fails the flow rather than giving null.
                            DomainPartnerOrderDetails(
                                orderId = orderId,
                                orderStatus = orderStatus,
                                // Default pending time when the backend sends none
                                orderPendingTime = orderPendingTime ?: 10L,
                                orderCreatedDateTime = orderCreatedDateTime ?: throw MappingException(""),
                                orderCreatedDateTimeStringified = orderCreatedDateTimeStringified.orEmpty(),
                                restaurantId = restaurantId ?: 0L,
                                restaurantName = restaurantName.orEmpty(),
                                isPaid = isPaid ?: false,
                                etaToDestination = etaToDestination ?: 0L
                            )
                    } else {
                        null
                    }
                        }
            emit(orderDetails)

        }
    }
}

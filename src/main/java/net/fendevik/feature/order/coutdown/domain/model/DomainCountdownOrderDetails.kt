/*
 * Holds an order's id, status, rejection reason and two Long time values, as emitted by
 * getCompressedOrderDetails.
 */
package net.fendevik.feature.order.coutdown.domain.model

data class DomainCountdownOrderDetails(
    val orderId: Int,
    val orderStatus: String,
    val rejectionReason: String,
    val orderCreatedDateTime: Long,
    val orderPendingTime: Long
)

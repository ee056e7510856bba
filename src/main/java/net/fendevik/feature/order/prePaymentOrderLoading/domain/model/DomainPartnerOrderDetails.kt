/*
 * Holds the partner order details that the repository produces from the remote response.
 */
package net.fendevik.feature.order.prePaymentOrderLoading.domain.model

/**
 * Every field is nullable, yet the repository implementation always passes non-null values.
 */
data class DomainPartnerOrderDetails(
    val etaToDestination: Long?,
    val isPaid: Boolean?,
    val orderCreatedDateTime: Long?,
    val orderCreatedDateTimeStringified: String?,
    val orderId: Long?,
    val orderPendingTime: Long?,
    val orderStatus: String?,
    val restaurantId: Long?,
    val restaurantName: String?,
)

/*
 * Carries the partner order details for the presentation layer.
 */
package net.fendevik.feature.order.prePaymentOrderLoading.presentation.model

/**
 * Field names and types match DomainPartnerOrderDetails exactly, so each field can be copied
 * across directly.
 */
data class UiPartnerOrderDetails(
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

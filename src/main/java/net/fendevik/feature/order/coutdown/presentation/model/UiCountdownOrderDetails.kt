/*
 * Presentation-layer counterpart of DomainCountdownOrderDetails, carrying the same five fields for
 * the screen.
 */
package net.fendevik.feature.order.coutdown.presentation.model

data class UiCountdownOrderDetails(
    val orderId: Int,
    val orderStatus: String,
    val rejectionReason: String,
    val orderCreatedDateTime: Long,
    val orderPendingTime: Long
)

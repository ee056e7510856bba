/*
 * Serializable payload saying whether an order was received; both fields lack defaults, so both
 * are required.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class OrderReceivedRequestDto(
    val orderId: Long,
    val isOrderReceived: Boolean,
)

/*
 * Serializable payload that pairs an order id with a nested tip object holding the tipId.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto.tip

import kotlinx.serialization.Serializable

@Serializable
data class AddDriverTipRequestDto(
    val orderId: Int,
    val tip: TipRequestDto
)

/*
 * Holds the decoded reply to placing an order; orderId is null when absent.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.place

import kotlinx.serialization.Serializable

@Serializable
data class PlaceOrderResponseDto(
    val orderId: Int? = null,
)

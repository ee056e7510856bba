/*
 * Serializable order payload with an id, a total and a list of OrderDetailDto items; each field is
 * null when its key is missing.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto.generalRestaurant

import kotlinx.serialization.Serializable

@Serializable
data class FavouriteOrderDto(
    val details: List<OrderDetailDto>? = null,
    val orderId: Int? = null,
    val totalAmount: Double? = null
)

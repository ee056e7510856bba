/*
 * Serializable item entry with an itemId and an imageUrl, each null when its key is absent.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto.generalRestaurant

import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailDto(
    val imageUrl: String? = null,
    val itemId: String? = null
)

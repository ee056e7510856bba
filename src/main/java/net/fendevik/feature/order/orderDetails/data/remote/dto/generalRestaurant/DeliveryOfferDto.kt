/*
 * Serializable delivery-offer shape whose three numeric values may be absent and then default to
 * null.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto.generalRestaurant

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryOfferDto(
    val minimumOrder: Double? = null,
    val maxDistance: Double? = null,
    val amount: Double? = null,
    val fixedAmount: Boolean,
)

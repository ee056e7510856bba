/*
 * Holds a delivery offer decoded with kotlinx.serialization; every field defaults to null, so
 * missing keys decode without error.
 */
package net.fendevik.feature.home.data.remote.dto.getRestaurantsList

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryOfferResponseDto(
    val amount: Double? = null,
    val fixedAmount: Boolean? = null,
    val maxDistance: Double? = null,
    val minimumOrder: Double? = null
)

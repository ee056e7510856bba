/*
 * Delivery offer decoded with kotlinx.serialization; each field defaults to null, so missing JSON
 * keys still decode.
 */
package net.fendevik.feature.search.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryOfferResponseDto(
    val amount: Double? = null,
    val fixedAmount: Boolean? = null,
    val maxDistance: Double? = null,
    val minimumOrder: Double? = null,
)

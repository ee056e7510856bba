/*
 * Holds a delivery charge response decoded with kotlinx.serialization; defaults let missing JSON
 * keys decode as empty or zero.
 */
package net.fendevik.core.location.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryChargeResponseDto(
    val currency: String = "",
    val data: Double = 0.0,
    val discountDelivery: Double = 0.0,
    val originalDelivery: Double = 0.0,
    val primeDelivery: Double = 0.0,
    val vatPercentage: Double = 0.0,
)

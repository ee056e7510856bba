/*
 * Serializable customer coordinates and address text; each field defaults to null, so absent keys
 * still decode.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class CustomerLocationDto(
    val longitude: Double? = null,
    val latitude: Double? = null,
    val fullAddress: String? = null
)

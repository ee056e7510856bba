/*
 * Serializable delivery point holding a branch id and coordinates, all nullable with null defaults
 * for absent keys.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryLocationDto(
    val branchId: Int? = null,
    val longitude: Double? = null,
    val latitude: Double? = null
)

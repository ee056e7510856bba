/*
 * Serializable request body for placing an order from a cart id, with optional loyalty details.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.place

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only loyaltyPrograms is renamed: it goes on the wire under the key "loyalityPrograms", and every
 * other field keeps its property name.
 */
@Serializable
data class PlaceOrderRequestV2Dto(
    val cartId: String,
    val loyaltyProviderId: Int? = null,
    @SerialName("loyalityPrograms")
    val loyaltyPrograms: List<Int>? = null,
    val loyaltyIdentifier: String? = null,
)

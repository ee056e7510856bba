/*
 * Serializable loyalty offer reference for a cart request.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyOfferRequestDto(
    val loyaltyOfferId: String? = null,
    @SerialName("loyaltyOfferName")
    val name: String? = null,
)

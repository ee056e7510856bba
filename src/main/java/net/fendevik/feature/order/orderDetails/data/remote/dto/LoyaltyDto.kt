/*
 * Carries a loyalty offer's message, amount, id, validity and name as nullable serializable
 * fields.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Null defaults let kotlinx.serialization decode input that omits any of these keys.
 */
@Serializable
data class LoyaltyDto(
    val message: String? = null,
    val offerAmount: Double? = null,
    val offerId: Long? = null,
    val isValid: Boolean? = null,
    val loyaltyOfferName: String? = null
)

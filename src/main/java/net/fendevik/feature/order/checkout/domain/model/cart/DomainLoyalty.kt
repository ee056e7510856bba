/*
 * Carries one serializable loyalty offer whose fields are all non-null, including a Long
 * identifier and a validity flag.
 */
package net.fendevik.feature.order.checkout.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class DomainLoyalty(
    val message: String,
    val offerAmount: Double,
    val offerId: Long,
    val isValid: Boolean,
    val loyaltyOfferName: String
)

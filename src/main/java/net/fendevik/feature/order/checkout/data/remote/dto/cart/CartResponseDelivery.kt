/*
 * Serializable holder for a delivery tier, an applied offer and delivery prices.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.Serializable

/**
 * Null defaults let missing JSON keys decode as null instead of failing.
 */
@Serializable
data class CartResponseDelivery(
    val tier: TierDto? = null,
    val appliedOffer:AppliedOfferDto? = null,
    val originalDeliveryPrice:Double? = null,
    val calculatedDeliveryPrice:Double? = null,
    val calculatedWafarhaPrice:Double? = null
)

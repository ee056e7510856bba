/*
 * Holds one loyalty offer for checkout display, and kotlinx.serialization can encode and decode it
 * through @Serializable.
 */
package net.fendevik.feature.order.checkout.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class UiLoyalty(
    val message: String,
    val offerAmount: Double,
    val offerId: Long,
    val isValid: Boolean,
    val loyaltyOfferName: String,
)

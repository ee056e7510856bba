/*
 * Identifies a loyalty offer by id; name defaults to null when omitted.
 */
package net.fendevik.feature.order.checkout.presentation.model.cartRequest

data class UiLoyaltyOfferRequest(
    val loyaltyOfferId: String?,
    val name: String?=null
)

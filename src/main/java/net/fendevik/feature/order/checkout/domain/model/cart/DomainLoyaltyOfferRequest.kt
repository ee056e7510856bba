/*
 * Pairs a nullable String offer ID with a nullable name, and carries no serialization annotation.
 */
package net.fendevik.feature.order.checkout.domain.model.cart

data class DomainLoyaltyOfferRequest(
    val loyaltyOfferId: String?,
    val name: String?
)

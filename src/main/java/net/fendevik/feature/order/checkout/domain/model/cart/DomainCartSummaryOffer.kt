/*
 * Carries a cart summary's delivery, subtotal, total, VAT cost and loyalty values.
 */
package net.fendevik.feature.order.checkout.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * Serializable via kotlinx.serialization; subtotal, total, VAT cost and prime are required, while
 * the others may be null.
 */
@Serializable
data class DomainCartSummaryOffer(
    val delivery: Double?,
    val prime: Boolean,
    val offerId: Long?,
    val subTotal: Double,
    val total: Double,
    val vatCost: Double,
    val loyalty: DomainLoyalty?,
)

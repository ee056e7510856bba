/*
 * Carries a cart's delivery, subtotal, VAT and total amounts, plus an offer id.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys still decode without failing.
 */
@Serializable
data class PrimeEligibilityDto(
    val delivery: Double? = null,
    val offerId: Long? = null,
    val subTotal: Double? = null,
    val total: Double? = null,
    val vatCost: Double? = null,
)

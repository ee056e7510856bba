/*
 * kotlinx.serialization can encode and decode these cart price figures; delivery, offerId and
 * loyalty may be null.
 */
package net.fendevik.feature.order.checkout.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class UiCartSummaryOffer(
    val delivery: Double?,
    val prime: Boolean,
    val offerId: Long?,
    val subTotal: Double,
    val total: Double,
    val vatCost: Double,
    val loyalty: UiLoyalty?
)

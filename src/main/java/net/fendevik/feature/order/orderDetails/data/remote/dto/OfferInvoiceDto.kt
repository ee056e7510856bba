/*
 * Invoice totals for one offer, serialized with kotlinx; every field defaults to null, so absent
 * keys still decode.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class OfferInvoiceDto(
    val delivery: Double? = null,
    val prime: Boolean? = null,
    val offerId: Long? = null,
    val subTotal: Double? = null,
    val total: Double? = null,
    val vatCost: Double? = null,
    val loyalty: LoyaltyDto? = null,
)

/*
 * Holds a cart invoice's amounts before discount, mapped by kotlinx.serialization to JSON keys of
 * the same names.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each amount is nullable with a null default, so an absent key decodes to null.
 */
@Serializable
data class InvoiceBeforeDiscountDto(
    @SerialName("delivery") val delivery: Double? = null,
    @SerialName("subTotal") val subTotal: Double? = null,
    @SerialName("total") val total: Double? = null,
    @SerialName("vatCost") val vatCost: Double? = null,
    @SerialName("tipValue") val tipValue: Double? = null,
    @SerialName("savedAmountWhenUsingPrime") val savedAmountWhenUsingPrime: Double? = null,
)

/*
 * Serializable pre-discount invoice amounts; tipValue and savedAmountWhenUsingPrime have no
 * defaults, so decoded input must include them, even as null.
 */
package net.fendevik.feature.order.checkout.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class UiInvoiceBeforeDiscount(
    val delivery: Double,
    val subTotal: Double,
    val total: Double,
    val vatCost: Double,
    val tipValue: Double?,
    val savedAmountWhenUsingPrime: Double?,
)

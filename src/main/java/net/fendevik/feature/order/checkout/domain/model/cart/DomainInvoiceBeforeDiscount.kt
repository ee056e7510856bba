/*
 * Serializable invoice amounts held as Double values; the tip and the Prime savings are nullable,
 * so either may be absent.
 */
package net.fendevik.feature.order.checkout.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class DomainInvoiceBeforeDiscount(
    val delivery: Double,
    val subTotal: Double,
    val total: Double,
    val vatCost: Double,
    val tipValue: Double?,
    val savedAmountWhenUsingPrime:Double?
)

/*
 * Bundles a payment's identifiers, status, amount and redirect target into one immutable value.
 */
package net.fendevik.feature.order.checkout.domain.model.pay

data class DomainPayResponse(
    val id: String,
    val status: String,
    val totalAmount: Double,
    val idempotencyKey: String,
    val redirectUrl: String
)

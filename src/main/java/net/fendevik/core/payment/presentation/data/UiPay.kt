/*
 * Immutable presentation record bundling a payment's id, status text, Double total, idempotency
 * key and redirect URL.
 */
package net.fendevik.core.payment.presentation.data

data class UiPay(
    val id: String,
    val status: String,
    val totalAmount: Double,
    val idempotencyKey: String,
    val redirectUrl: String
)

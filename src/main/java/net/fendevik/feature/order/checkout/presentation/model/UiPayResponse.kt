/*
 * Holds a payment's outcome, including its idempotency key and a redirect URL.
 */
package net.fendevik.feature.order.checkout.presentation.model

data class UiPayResponse(
    val id: String,
    val status: String,
    val totalAmount: Double,
    val idempotencyKey: String,
    val redirectUrl: String
)

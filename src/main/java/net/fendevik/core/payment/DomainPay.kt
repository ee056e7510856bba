/*
 * Holds a payment result: its status, total, idempotency key and redirect URL.
 */
package net.fendevik.core.payment

data class DomainPay(
	val id: String,
	val status: String,
	val totalAmount: Double,
	val idempotencyKey: String,
	val redirectUrl: String,
)

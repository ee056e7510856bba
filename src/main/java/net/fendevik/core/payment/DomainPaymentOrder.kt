/*
 * Holds a payment order's identifiers, provider details, redirect URL and status; unlike
 * DomainPay, totalAmount may be null.
 */
package net.fendevik.core.payment

data class DomainPaymentOrder(
	val creationTime: String,
	val currency: String,
	val id: String,
	val provider: String,
	val providerReference: String,
	val redirectUrl: String,
	val reference: String,
	val scheme: String,
	val source: Int,
	val status: String,
	val totalAmount: Double?,
)

/*
 * Immutable value holder for one subscription; paymentOrder, recurring and totalAmount are
 * nullable, and every other field is a non-null String.
 */
package net.fendevik.core.payment

data class DomainSubscription(
    val currency: String,
    val endDate: String,
    val id: String,
    val nextBillingDate: String,
    val paymentOrder: DomainPaymentOrder?,
    val provider: String,
    val recurring: DomainRecurring?,
    val recurringStatus: String,
    val reference: String,
    val savedCardId: String,
    val startDate: String,
    val status: String,
    val totalAmount: Double?,
)

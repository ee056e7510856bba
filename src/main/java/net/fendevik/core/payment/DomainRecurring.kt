/*
 * Plain value holder nested in DomainSubscription; only recurrency may be null.
 */
package net.fendevik.core.payment

data class DomainRecurring(
    val recurrency: Int?,
    val recurrencyUnit: String,
    val recurringCycles: String,
)

/*
 * Recurring-billing details that keep the amount both as a Double and as a preformatted string;
 * decoding requires every field, since none has a default.
 */
package net.fendevik.feature.prime.presentation.data.subscription.activedetails

import kotlinx.serialization.Serializable

@Serializable
data class UiRecurring(
    val subscriptionRecurringId: String,
    val durationInDays: Int,
    val amount: Double,
    val formattedAmount: String,
    val nextBillingDate: String
)

/*
 * Holds one subscription invoice for display: its URL and id, start and expiry duration, plan,
 * renewal flag and an optional recurring record.
 */
package net.fendevik.feature.prime

import net.fendevik.feature.prime.presentation.data.subscription.activedetails.UiRecurring

class SubscriptionInvoice(
    val invoiceUrl: String,
    val startedOn: String,
    val expiresAfter: Duration,
    val planDetails: PrimePlan,
    val invoiceId: String,
    val autoRenewing: Boolean,
    val recurring: UiRecurring?,
)

package net.fendevik.feature.prime

/**
 * Recurring subscription details.
 *
 * @property subscriptionRecurringId Identifier of the recurring subscription.
 * @property nextBillingDate Next billing date.
 */
class RecurringSubscriptionInfo(
    val subscriptionRecurringId: String,
    val count: Int,
    val amount: Double,
    val nextBillingDate: String
)

/*
 * Holds subscription details; status is only a constructor parameter, so no property keeps it.
 */
package net.fendevik.feature.prime

class Subscription(
    val invoiceUrl: String,
    status: String,
    val startedOn: String,
    val expiresOn: String,
    val planDetails: DomainPlan,
    val invoiceId: String,
    val active: Boolean,
    val billing: RecurringSubscriptionInfo?
)

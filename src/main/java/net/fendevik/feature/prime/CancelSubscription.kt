/*
 * Event that carries the recurring id of the subscription to cancel.
 */
package net.fendevik.feature.prime

internal data class CancelSubscription(val subscriptionRecurringId: String) : SubscriptionSheetEvent()

/*
 * Represents a subscription operation's state as a closed set, where only Failure carries data: an
 * optional error that defaults to null.
 */
package net.fendevik.core.payment.contract

import net.fendevik.core.common.data.FendevikError

sealed class SubscriptionResult {
    data object None : SubscriptionResult()
    data object Loading : SubscriptionResult()
    data class Failure(val error: FendevikError? = null) : SubscriptionResult()
    data object Success : SubscriptionResult()
}

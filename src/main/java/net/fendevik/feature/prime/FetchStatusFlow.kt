/*
 * Cancels the subscription for the given key through the remote source, cast to a cancellation
 * API, then emits one Unit.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector

class FetchStatusFlow(
    private val source: RecurringSourceConfig,
    private val key: String,
) {

    suspend operator fun invoke(
        collector: FlowCollector<Unit>,
    ) {
        val remote = 
            source.remoteRecurringSource as CancelSubscriptionApi
        remote.cancelSubscription(key)
        collector.emit(Unit)
    }

}

/*
 * Wraps one remote subscription check in a cold flow that emits a single PrimeVisibility value.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.flow

internal class ActiveSubscriptionFlow(private val dataSources: PrimeRepository) {
    operator fun invoke() = flow {
        dataSources.remoteSource.isActiveSubscription()
            .also {
                // A null isSubscribed is emitted as false.
                emit(PrimeVisibility(it.isSubscribed ?: false))
            }
    }
}

/*
 * Wraps one remote subscribe call in a cold flow that emits the returned id as a single ItemId.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.flow

internal class SubscribeFlow(private val dataSources: PrimeRepository, private val subscriptionId: String) {
    operator fun invoke() = flow {
        dataSources.remoteSource.subscribe(subscriptionId)
            .also {
                // A null id is emitted as an empty string.
                emit(ItemId(it.id ?: ""))
            }
    }
}

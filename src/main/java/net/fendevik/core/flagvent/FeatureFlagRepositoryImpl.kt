/*
 * Wraps the remote event post in a cold flow that runs on the injected IO dispatcher.
 */
package net.fendevik.core.flagvent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class FeatureFlagRepositoryImpl(
    private val remote: FlagventHandler, private val ioDispatcher: CoroutineDispatcher
) : FeatureFlagRepository {

    fun observeFlags(eventRequest: FendevikEventListRequest, rudderKey: String): Flow<Unit> {
        // The post happens only when the flow is collected, once per collection; Unit is emitted
        // after the post returns, and errors reach the collector.
        return flow {
            remote.postEvent(eventRequest, rudderKey)
            emit(Unit)
        }.flowOn(ioDispatcher)
    }
}

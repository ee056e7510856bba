/*
 * Runs on each successful sync emission. It saves the current time in seconds, then deletes from
 * the cache the events list it was given.
 */
package net.fendevik.core.flagvent

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SyncEventsCollector(
    private val eventStore: DefaultFendevikAnalytics,
    private val events: FendevikEventsListDomain
)  : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Sync success, clear events from cache
        Timber.d("syncCachedFendevikEvents: Sync success, clearing events")
        // Dividing by 1000 turns milliseconds into seconds, for example 1700000000123 becomes
        // 1700000000.
        eventStore.cachedEventsRepository.preferenceTimestampSuspend(
            System.currentTimeMillis() / 1000
        )
        eventStore.cachedEventsRepository.cachedEventsDeleter(events)
    }
}

/*
 * Local event store that exposes an events DAO and a last-event-time store, and forwards insert,
 * timestamp and delete work to helper objects built with this source. Each suspend method
 * constructs its helper and calls it at once.
 */
package net.fendevik.core.flagvent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class FendevikEventLocalSource(private val fendevikEventDao: EventDataSource,
                                     internal val ioDispatcher: CoroutineDispatcher,
                                     private val localLastEventTimeSource: FlagventObserver
                                     ) :FlagventRepository {

    /** The events DAO and the last-event-time store under the names the use cases read. */
    internal val eventDao: EventDataSource get() = fendevikEventDao
    /**
     * The cast throws ClassCastException if the observer passed in is not a LastEventTimeStore.
     */
    internal val eventPreferences: LastEventTimeStore get() = localLastEventTimeSource as LastEventTimeStore

    /**
     * Runs retryableEvents on ioDispatcher and returns its result.
     */
    suspend fun withIoContext() = withContext(ioDispatcher) {
        retryableEvents()
    }

    suspend fun insertEvent(event: FendevikEventDomain) = FlagInsertSuspend(this, event)()

    suspend fun insertEvents(events: FendevikEventsListDomain) = FlagIdsDeleteSuspend(events, this)()

    suspend fun preferenceTimestampSuspend(timestamp: Long) = PreferenceTimestampSuspend(this, timestamp)()

    suspend fun cachedEventsDeleter(events: FendevikEventsListDomain) = CachedEventsDeleter(events, this).delete()

}

package net.fendevik.core.flagvent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Implements FlagventRepository using an event DAO, an IO dispatcher and a last-event-time
 * observer.
 */
internal class FendevikEventLocalSource(private val fendevikEventDao: EventDataSource,
                                     private val ioDispatcher: CoroutineDispatcher,
                                     private val localLastEventTimeSource: FlagventObserver
                                     ) :FlagventRepository {

    suspend fun withIoContext() = withContext(ioDispatcher) {
    }

}

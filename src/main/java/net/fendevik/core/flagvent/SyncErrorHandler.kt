/*
 * After a failed sync, logs a retry message and puts the events back into the local cache on the
 * IO dispatcher, so a later sync can send them.
 */
package net.fendevik.core.flagvent

import kotlinx.coroutines.withContext
import net.fendevik.core.common.data.FendevikError
import timber.log.Timber

internal class SyncErrorHandler(
    private val owner: DefaultFendevikAnalytics,
    private val events: FendevikEventsListDomain
) {
    suspend fun handle(error: FendevikError) {
        Timber.e("syncCachedFendevikEvents: Error while syncing, will retry later")

        val localSource = owner.cachedEventsRepository
        withContext(localSource.ioDispatcher) {
            localSource.insertEvents(events)
        }
    }
}

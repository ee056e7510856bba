/*
 * Sends the locally cached events to the server and clears them once the send succeeds.
 * syncCachedEvents reads the cache on the IO context and stops early when it is empty. Otherwise
 * it passes the events and the device's Android ID to the flag repository's observeFlags. The
 * resulting flow is debounced and deduplicated. Errors go to SyncErrorHandler, and each emission
 * goes to SyncEventsCollector.
 */
package net.fendevik.core.flagvent

import android.provider.Settings
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import net.fendevik.core.common.extensions.catchError
import timber.log.Timber

/**
 * Syncs cached events to the server.
 */
internal class CachedEventsSyncJob(private val eventStore: DefaultFendevikAnalytics) {

    /**
     * Syncs cached events to the server.
     */
    suspend fun syncCachedEvents() {

            // The try covers reading, sending and collecting, so any throwable, including a null
            // Android ID hitting the !! assertion, is logged and not passed to the caller.
            try {

                // Get cached events
                val cachedEvents =
                    eventStore.cachedEventsRepository.withIoContext()

                // An empty cache ends the job before any network request or timestamp write.
                if (cachedEvents.events.isEmpty()) {
                    Timber.d("syncCachedFendevikEvents: No cached events to sync")
                    return
                }

                // Send cached events
                Settings
                    .Secure.getString(eventStore.context.contentResolver,Settings.Secure.ANDROID_ID).let { androidId ->
                Timber.d("syncCachedFendevikEvents: Starting sync of ${cachedEvents.events.size} events")
                (eventStore.fendevikEventRepository as FeatureFlagRepositoryImpl).observeFlags(
                    cachedEvents.toEventRequests(),
                    androidId!!,
                )
                    .debounce(100L)
                    .distinctUntilChanged()
                    .catchError { SyncErrorHandler(eventStore, cachedEvents).handle(it) }
                    .collect(SyncEventsCollector(eventStore, cachedEvents))
            }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "syncCachedFendevikEvents: Failed to resend cached events")
            }

    }
}

/*
 * Caches an incoming event, then decides whether to sync the cache right away. The event is stored
 * before the check, so it stays cached when the check fails or decides not to sync. A sync runs
 * only when the configured interval is under fifteen minutes and more seconds than the interval
 * have passed since the last event time.
 */
package net.fendevik.core.flagvent

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import net.fendevik.core.flagvent.domain.data.jahezevent.FendevikEvent

internal class ShouldSyncEventsCheck(
    private val tracker: DefaultFendevikAnalytics,
    private val event: FendevikEvent
) {
    suspend fun check() {
        val localSource = tracker.cachedEventsRepository

        val eventDomain: FendevikEventDomain = FendevikEventDomain(
            id = 0,
            eventName = event.eventName,
            eventType = event.eventType,
            timeStamp = System.currentTimeMillis().toString(),
            businessMetadata = event.businessMetadata,
            behaviorMetadata = event.behaviorMetadata,
            retries = 1
        )
        withContext(localSource.ioDispatcher) { localSource.insertEvent(eventDomain) }

        // Any exception here, such as a failing config read, counts as "do not sync".
        runCatching {
            val config = tracker.localConfigSource.getConfig().firstOrNull()
            // With no config the interval is 30 seconds, so a last event 40 seconds ago triggers a
            // sync and one 20 seconds ago does not.
            val eventCollectionIntervalInSeconds = config?.eventCollectionIntervalInSeconds ?: 30L
            val timestamp = System.currentTimeMillis() / 1000L
            val lastEventTS = withContext(localSource.ioDispatcher) {
                localSource.lastEventTime()
            }

            eventCollectionIntervalInSeconds < 15 * 60L && timestamp - lastEventTS > eventCollectionIntervalInSeconds
        }.getOrElse { false }
            .takeIf { it }
            ?.let {
                tracker.syncCachedFendevikEvents()
            }
    }

}

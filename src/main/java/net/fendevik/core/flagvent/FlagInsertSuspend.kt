package net.fendevik.core.flagvent

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Use case to insert an event into the local cache.
 *
 * @constructor Creates a [FlagInsertSuspend] with the specified event
 */
internal class FlagInsertSuspend(
    private val localStore: FendevikEventLocalSource,
    private val flag: FendevikEventDomain
) {
    suspend operator fun invoke() {
        // Metadata is stored as a JSON string. Null metadata stays a null column, not the text
        // "null". The retry count is copied from the domain event.
        localStore.eventDao.cacheFlag(
            FendevikEventsEntity(
                id = flag.id,
                eventName = flag.eventName,
                eventType = flag.eventType,
                businessMetadata = flag.businessMetadata?.let { Json.encodeToString(value = it) },
                behaviorMetadata = flag.behaviorMetadata?.let { Json.encodeToString(value = it) },
                retries = flag.retries,
                createdAt = flag.timeStamp,
            )
        )
    }
}

package net.fendevik.core.flagvent

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Loads the stored events that may still be retried and maps them to the domain model,
 * decoding their JSON map columns.
 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun FendevikEventLocalSource.retryableEvents(): FendevikEventsListDomain = eventDao.getRetryableEvents().map { event ->
    FendevikEventDomain(
        event.id,
        event.eventName,
        event.eventType,
        event.createdAt,
        event.businessMetadata?.let {
            // A null column is skipped by let, and the nullable serializer turns a stored JSON
            // null into null; malformed JSON throws.
            Json.decodeFromString(MapSerializer(String.serializer(), String.serializer()).nullable, it)
        },
        event.behaviorMetadata?.let {
            Json.decodeFromString(MapSerializer(String.serializer(), String.serializer()).nullable, it)
        },
        event.retries,
    )
}.let { FendevikEventsListDomain(ArrayList(it)) }

package net.fendevik.core.flagvent

/**
 * Flat event record; both metadata fields may be null, and createdAt is kept as text.
 */
data class FendevikEventsEntity(
    val id: Int,
    val eventName: String,
    val eventType: Int,
    val businessMetadata: String?,
    val behaviorMetadata: String?,
    val retries: Int,
    val createdAt: String,
)

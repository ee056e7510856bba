package net.fendevik.core.flagvent

/**
 * Both metadata maps and their values may be null.
 */
data class FendevikEventDomain(
    val id: Int,
    val eventName: String,
    val eventType: Int,
    val timeStamp: String,
    val businessMetadata: Map<String, Any?>?,
    val behaviorMetadata: Map<String, Any?>?,
    val retries: Int,
)

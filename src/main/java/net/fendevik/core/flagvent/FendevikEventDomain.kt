/*
 * Data for one tracked event: id, name, type code, timestamp text, optional metadata maps and a
 * retry count.
 */
package net.fendevik.core.flagvent

data class FendevikEventDomain(
    val id: Int,
    val eventName: String,
    val eventType: Int,
    val timeStamp: String,
    val businessMetadata: Map<String, String>?,
    val behaviorMetadata: Map<String, String>?,
    val retries: Int,
)

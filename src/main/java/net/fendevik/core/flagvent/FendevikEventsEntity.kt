/*
 * Fields are exposed to Java as plain fields via @JvmField; both metadata values may be null.
 */
package net.fendevik.core.flagvent

data class FendevikEventsEntity(
    @JvmField val id: Int,
    @JvmField val eventName: String,
    @JvmField val eventType: Int,
    @JvmField val businessMetadata: String?,
    @JvmField val behaviorMetadata: String?,
    @JvmField val retries: Int,
    @JvmField val createdAt: String,
)

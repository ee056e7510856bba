/*
 * Carries one event's name, its int type code and two optional string maps.
 */
package net.fendevik.core.flagvent.domain.data.jahezevent

data class FendevikEvent(
    val eventName: String,
    val eventType: Int,
    val businessMetadata: Map<String, String>? = null,
    val behaviorMetadata: Map<String, String>? = null,
)

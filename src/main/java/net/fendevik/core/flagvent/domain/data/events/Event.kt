/*
 * Pairs an EventKey with its parameters; params defaults to an empty map.
 */
package net.fendevik.core.flagvent.domain.data.events

data class Event(
    val name: EventKey,
    val params: Map<String, Any> = emptyMap()
)

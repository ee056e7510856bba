/*
 * Pairs an event name with its business metadata.
 */
package net.fendevik.core.ui.domain.model.restaurant

data class DomainEvent(
    val businessMetadata: DomainBusinessMetadata,
    val eventName: String
)

/*
 * Wraps one Long orderAt value as a single slot entry.
 */
package net.fendevik.core.location.domain.model.scheduleOrder

data class DomainSlot(val orderAt: Long)

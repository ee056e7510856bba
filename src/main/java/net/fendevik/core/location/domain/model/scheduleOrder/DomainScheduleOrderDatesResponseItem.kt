/*
 * Pairs one Long slotDate with its slots, held as a list of lists.
 */
package net.fendevik.core.location.domain.model.scheduleOrder

data class DomainScheduleOrderDatesResponseItem(
    val slotDate: Long,
    val slots: List<List<DomainSlot>>
)

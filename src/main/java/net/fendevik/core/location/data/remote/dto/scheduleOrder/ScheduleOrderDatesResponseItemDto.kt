/*
 * Serializable item pairing a Long slotDate with a list of SlotDto groups for
 * kotlinx.serialization.
 */
package net.fendevik.core.location.data.remote.dto.scheduleOrder

import kotlinx.serialization.Serializable

@Serializable
data class ScheduleOrderDatesResponseItemDto(
    val slotDate: Long,
    val slots: List<List<SlotDto>>,
)

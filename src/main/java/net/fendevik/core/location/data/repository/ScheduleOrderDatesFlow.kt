/*
 * Fetches the schedule-order dates for an optional id and maps each remote item into domain types.
 * Each item keeps its slot date, and its nested lists of slots become lists of DomainSlot that
 * carry only the order time. Order and nesting are preserved.
 */
package net.fendevik.core.location.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.fendevik.core.location.domain.model.scheduleOrder.DomainScheduleOrderDatesResponse
import net.fendevik.core.location.domain.model.scheduleOrder.DomainScheduleOrderDatesResponseItem
import net.fendevik.core.location.domain.model.scheduleOrder.DomainSlot

internal fun LocationRepositoryImpl.scheduleOrderDatesFlow(
    id: Int?
): Flow<DomainScheduleOrderDatesResponse> = flow {
    // A null id is passed on unchanged to the remote source.
    val response = remoteSource.getScheduleOrderDates(id)
    emit(
        DomainScheduleOrderDatesResponse(
            response.map {
                DomainScheduleOrderDatesResponseItem(
                    slotDate = it.slotDate,
                    slots = it.slots.map { slots ->
                        slots.map { slot -> DomainSlot(slot.orderAt) }
                    }
                )
            }
        )
    )
}

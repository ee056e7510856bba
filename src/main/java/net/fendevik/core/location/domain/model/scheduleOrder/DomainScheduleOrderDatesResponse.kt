/*
 * Holds the list of date items that together make up one schedule-order dates response.
 */
package net.fendevik.core.location.domain.model.scheduleOrder

data class DomainScheduleOrderDatesResponse(
    val items: List<DomainScheduleOrderDatesResponseItem>
)

/*
 * Pairs one schedule date, held as a Long, with its mutable list of slots.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.model

data class UiScheduleOrderDatesResponseItem(
    val slotDate: Long,
    val slots: ArrayList<UiSlot>
)

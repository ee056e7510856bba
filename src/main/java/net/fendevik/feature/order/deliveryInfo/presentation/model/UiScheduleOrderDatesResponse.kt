/*
 * Wraps the schedule's dated entries in a mutable list for the UI.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.model

data class UiScheduleOrderDatesResponse(
    val items: ArrayList<UiScheduleOrderDatesResponseItem>
)

/*
 * Holds the delivery-date screen state: the loaded schedule items, an error message and a loading
 * flag, each empty or false by default.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.ui.manipulator

import net.fendevik.feature.order.deliveryInfo.presentation.model.UiScheduleOrderDatesResponseItem

data class ConfirmDeliveryLocationState(
    val items: List<UiScheduleOrderDatesResponseItem>? = null,
    val error: String? = null,
    val isLoading: Boolean = false
)

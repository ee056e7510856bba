/*
 * Holds the order details used while tracking a driver, starting with no response, no error and
 * loading switched off.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui.manipulator

import net.fendevik.feature.order.orderDetails.presentation.model.UiTrackDriverOrderDetails

data class TrackDriverOrderDetailsState(
    val orderDetailsResponse: UiTrackDriverOrderDetails? = null,
    val error: String? = null,
    val isLoading: Boolean = false,
)

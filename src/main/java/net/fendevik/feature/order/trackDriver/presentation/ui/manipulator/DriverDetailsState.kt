/*
 * Holds the driver-details screen state, which starts with no details, no error and no loading.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui.manipulator

import net.fendevik.feature.order.trackDriver.presentation.model.UiDriverDetails

data class DriverDetailsState(
    val driverDetails: UiDriverDetails? = null,
    val error: String? = null,
    val isLoading: Boolean = false
)

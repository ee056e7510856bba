/*
 * Holds the driver-location state: the latest location if any, an error message and a loading
 * flag.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui.manipulator

import net.fendevik.feature.order.trackDriver.presentation.model.UiDriverLocationData

data class DriverLocationState(
    val location: UiDriverLocationData? = null,
    val error: String? = null,
    val isLoading: Boolean = false
)

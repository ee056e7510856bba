/*
 * Starts tracking the location of the driver named in the current track info; when the info or its
 * driverId is null, nothing is requested.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui

import androidx.compose.runtime.State
import net.fendevik.feature.order.trackDriver.presentation.model.UiTrackInfo
import net.fendevik.feature.order.trackDriver.presentation.ui.manipulator.TrackDriverViewModel

suspend fun trackDriverLocationEffect(
    trackInfo: State<UiTrackInfo?>,
    viewModel: TrackDriverViewModel,
) {
    trackInfo.value?.driverId?.let {
        viewModel.trackDriverLocation(it)
    }
}

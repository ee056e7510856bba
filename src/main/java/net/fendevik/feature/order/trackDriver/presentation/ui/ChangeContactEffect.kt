/*
 * Sends a new contact number for the tracked order to the view model, then reloads that order's
 * contact if the flag allows it.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import net.fendevik.feature.order.trackDriver.presentation.model.UiTrackInfo
import net.fendevik.feature.order.trackDriver.presentation.ui.manipulator.TrackDriverViewModel

suspend fun changeContactEffect(
    viewModel: TrackDriverViewModel,
    contactNumber: String,
    trackInfo: State<UiTrackInfo?>,
    isEnabled: MutableState<Boolean?>,
) {
    viewModel.changeContact(trackInfo.value?.orderId ?: "", contactNumber)
    // The reload runs only when the flag is exactly true; false and null both skip it.
    if (isEnabled.value == true) {
        viewModel.getOrderContact(trackInfo.value?.orderId ?: "")
    }
}

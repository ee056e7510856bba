/*
 * Handles one lifecycle event of the driver-tracking screen by collapsing the bottom sheet, then
 * acting on the current step. On resume at step 0 it resets the sheet offset, requests order,
 * contact and driver data from the view model, and stores the contact phone in driverDetails. On
 * resume at step 1 it opens the sheet again. On destroy it cancels the view model's driver
 * location job.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.feature.order.trackDriver.presentation.model.UiTrackInfo
import net.fendevik.feature.order.trackDriver.presentation.ui.manipulator.TrackDriverViewModel

@OptIn(ExperimentalMaterialApi::class)
suspend fun trackDriverCollapseEffect(
    scaffoldState: BottomSheetScaffoldState,
    lifecycleEvent: Lifecycle.Event,
    featureFlags: FendevikFeatureFlags,
    viewModel: TrackDriverViewModel,
    step: MutableState<Int>,
    sheetOffset: MutableState<Dp>,
    trackInfo: State<UiTrackInfo?>,
    refreshRequested: MutableState<Boolean?>,
    driverDetails: MutableState<String>,
) {
    // Collapse is awaited first on every event, so a resume at step 1 ends with the sheet expanded
    // again.
    scaffoldState.bottomSheetState.collapse()
    if (step.value == 0 && lifecycleEvent == Lifecycle.Event.ON_RESUME) {
        sheetOffset.value = 0.dp
        // At most one of getOrderDetails and getDriverDetails runs per resume, chosen by the
        // driver details flag.
        if (featureFlags.isDriverDetailsEnabled() == false) {
            trackInfo.value?.orderId?.let {
                viewModel.getOrderDetails(it)
            }
        }
        if (refreshRequested.value == true) {
            trackInfo.value?.orderId?.let {
                viewModel.getOrderContact(it)
            }
        }
        driverDetails.value = viewModel.getContactPhone()
        if (featureFlags.isDriverDetailsEnabled() == true) {
            trackInfo.value?.orderId?.let {
                viewModel.getDriverDetails(it)
            }
        }
    }
    if (step.value == 1 && lifecycleEvent == Lifecycle.Event.ON_RESUME) {
        String().apply {
            if (this.isNotBlank()) {
                viewModel.newNumberStateRef.value = this.replace(" ", "")
            }
        }
        scaffoldState.bottomSheetState.expand()
    }
    if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
        viewModel.driverLocationJob?.cancel()
    }
}

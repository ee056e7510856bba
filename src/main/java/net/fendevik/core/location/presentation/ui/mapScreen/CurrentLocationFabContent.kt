/*
 * Shows a 45dp current-location button that asks the location service for the device position when
 * tapped. If the location settings are off, the service passes back an intent-sender request,
 * which is launched through the supplied activity-result launcher. Otherwise the reported position
 * replaces the shared selected address, so every reader of that state sees the new point.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.location.domain.service.LocationService
import net.fendevik.core.location.presentation.ui.mapScreen.core.components.CurrentLocationFab
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.AddressState

@Composable
internal fun CurrentLocationFabContent(
    locationService: LocationService,
    activity: Activity,
    settingResultRequest: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    selectedAddress: MutableState<AddressState>
) {
    // A whole new AddressState is built from the latitude and longitude plus three flags: loading
    // on, the current-location prompt off, and changed-after-search on. No other field of the
    // previous address is copied over.
    CurrentLocationFab(
        fabSize = 45.dp,
        onClick = {
            locationService.getCurrentLocation(
                context = activity,
                onLocationSettingsDisabled = {
                    settingResultRequest.launch(it)
                },
                currentLocation = {
                    selectedAddress.value = AddressState(
                        latLng= BaseLatLng(
                            latitude = it.latitude,
                            longitude = it.longitude,

                            ),
                        showGetCurrentLocation = false,
                        isLoading = true,
                        mapHasChangedAfterSearch = true
                    )
                }
            )
        },
    )
}

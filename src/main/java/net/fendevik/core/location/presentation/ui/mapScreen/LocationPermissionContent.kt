/*
 * Shows the current-location button only when the location service reports itself enabled and the
 * required permissions are already granted. The button is wrapped in the general
 * permission-request component. The 1dp spacer is emitted in every case, so the layout always
 * contains at least that.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.fendevik.core.location.domain.service.LocationService
import net.fendevik.core.location.presentation.ui.mapScreen.core.components.GeneralRequestPermissions
import net.fendevik.core.location.presentation.ui.mapScreen.core.util.PermissionsServiceImpl
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.AddressState

@Composable
internal fun LocationPermissionContent(
    locationService: LocationService,
    activity: Activity,
    requiredPermissions: MutableState<Array<String>>,
    settingResultRequest: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    selectedAddress: MutableState<AddressState>
) {
    // Both conditions are checked again on every recomposition. A fresh PermissionsServiceImpl is
    // created each time, and the permission array is read from the mutable state, so replacing
    // that array changes the outcome.
    if (locationService.isLocationServiceEnabled && PermissionsServiceImpl().checkPermissions(
            activity,
            requiredPermissions.value
        )

    )
        GeneralRequestPermissions(content = {
            CurrentLocationFabContent(locationService, activity, settingResultRequest,selectedAddress)
        })
    Spacer(modifier = Modifier.height(1.dp))
}

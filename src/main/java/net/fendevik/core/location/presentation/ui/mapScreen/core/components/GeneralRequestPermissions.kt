/*
 * Gates content behind the location permissions. A one-time effect first asks permissionsService
 * about requiredPermissions. If they are granted, the content shows. Otherwise it either launches
 * the system request or opens the app's settings page. The request result and the effect both
 * write the shared state flag that the last step reads.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.core.components

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import net.fendevik.core.location.presentation.ui.mapScreen.core.util.canDisplayPermissionDialog
import net.fendevik.core.location.presentation.ui.mapScreen.core.util.permissionDialogCanNoLongerBeDisplayed
import net.fendevik.core.location.presentation.ui.mapScreen.core.util.PermissionsServiceImpl

@Composable
fun GeneralRequestPermissions(
    onDismissed: (() -> Unit)? = null,
    content: @Composable () -> Unit = {},
) {
    val context = LocalContext.current
    // The composable must run inside an Activity context, or this cast throws.
    val activity = context as Activity
    val permissionsService = PermissionsServiceImpl()
    val areLocationPermissionsGranted = remember { mutableStateOf(false) }
    val permissionsGranted = remember { mutableStateOf(false) }
    // The list is kept in remembered state so it can be extended on newer Android before the
    // request is launched.
    var requiredPermissions by remember {
        mutableStateOf(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        )
    }

    val multiplePermissionResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { perms ->
            if (perms.isNotEmpty() &&
                perms[Manifest.permission.ACCESS_COARSE_LOCATION] == true &&
                perms[Manifest.permission.ACCESS_FINE_LOCATION] == true
            ) {
                // All requested permissions are granted
                areLocationPermissionsGranted.value = true
                permissionsGranted.value = true
            } else {
                // Handle permission denial
                onDismissed?.invoke()
            }
        })

    // The constant key makes this run once when the composable enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        val areNotificationPermissionAndLocationPermissionsGranted =
            permissionsService.checkPermissions(
                activity, requiredPermissions
            )
        if (areNotificationPermissionAndLocationPermissionsGranted) {
            areLocationPermissionsGranted.value = true
        } else {
            if (canDisplayPermissionDialog()) {
                val locationPermissionRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                // permissionDialogCanNoLongerBeDisplayed is called before launching whenever the
                // system reports a rationale for coarse location.
                if (locationPermissionRationale)
                    permissionDialogCanNoLongerBeDisplayed()
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is added just
                // there.
                if (Build.VERSION.SDK_INT >= 33)
                    requiredPermissions += Manifest.permission.POST_NOTIFICATIONS
                multiplePermissionResultLauncher.launch(
                    requiredPermissions
                )
            } else {
                // Dialog can no longer be shown: send the user to the app's settings page
                onDismissed?.let {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    intent.data = uri
                    activity.startActivity(intent)
                    // After opening settings, the activity and those below it with the same
                    // affinity are finished.
                    activity.finishAffinity()
                }
            }
        }
    }

    // Flipping the flag recomposes this function, so the content appears as soon as access is
    // known.
    if (areLocationPermissionsGranted.value) {
        content()
    }
}

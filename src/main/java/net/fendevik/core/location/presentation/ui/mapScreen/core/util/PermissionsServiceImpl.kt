package net.fendevik.core.location.presentation.ui.mapScreen.core.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * True only when every permission of the array is granted.
 */
class PermissionsServiceImpl : PermissionsService {
    override fun checkPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
}

/*
 * Abstracts checking whether the given Android permissions are held for a context.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.core.util

import android.content.Context

interface PermissionsService {
    fun checkPermissions(
        context: Context,
        permissions: Array<String>
    ): Boolean
}

/*
 * Reports whether any activity resolves this intent, by querying the given PackageManager.
 */
package net.fendevik.core.navigation.extensions

import android.content.Intent
import android.content.pm.PackageManager

fun Intent.canHandle(packageManager: PackageManager): Boolean {
    return resolveActivity(packageManager) != null
}

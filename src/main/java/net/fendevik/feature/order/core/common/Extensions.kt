/*
 * Top-level helpers for a local IPv4 address, a number inside text, a check for the Maps app and
 * date formatting; failures become null, false or an empty string.
 */
package net.fendevik.feature.order.core.common

import android.content.Context
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import timber.log.Timber

fun getLocalIpAddress(): String? {

    try {
        Collections.list(NetworkInterface.getNetworkInterfaces()).forEach { i ->
            Collections.list(i.inetAddresses).forEach { j ->
                if (!j.isLoopbackAddress && j.hostAddress?.indexOf(':') ?: 0 < 0) {
                    return j.hostAddress
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}

fun String.extractNumber(): Double? {
    // Only the first match counts: "Pay 12.50 then 3" gives 12.5, and text without digits gives
    // null.
    val regex = Regex("\\d+(\\.\\d+)?")
    val match = regex.find(this)

    return match?.value?.toDoubleOrNull()
}

fun Context.isGoogleMapsInstalled(): Boolean {
    val packageManager = packageManager
    return try {
        packageManager.getPackageInfo("com.google.android.apps.maps", 0)
        true
    } catch (e: Exception) {
        false
    }
}

fun Long.formatDateTime(): String {
    try {
        val formatter = SimpleDateFormat("MM/dd/yyyy, hh:mm a", Locale.ENGLISH)
        return formatter.format(this)
    } catch (e: Throwable) {
        Timber.e(e)
        return ""
    }
}

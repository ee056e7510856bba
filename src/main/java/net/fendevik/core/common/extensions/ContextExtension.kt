/*
 * Extension helpers on Context for finding the hosting Activity, launching a share chooser,
 * guessing whether the device is an emulator, and reading connectivity. isOnline inspects the
 * active network's transports, getCurrentConnectivityState maps that result to a ConnectionState,
 * and the connectivity flow recomputes this state on each default-network callback.
 */
package net.fendevik.core.common.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import net.fendevik.core.common.internetconnection.ConnectionState

/**
 * Walks the ContextWrapper chain through baseContext until an Activity is found, and returns null
 * when the chain ends at a context that is not a wrapper.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

fun Context.shareText(text: String, title: String? = null) {
    val sharingIntent = Intent(Intent.ACTION_SEND)
    sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
    sharingIntent.type = "text/plain"
    // Wrapping the intent in a chooser makes the system show an app picker each time, and a null
    // title gives a chooser without a heading.
    startActivity(Intent.createChooser(sharingIntent, title))
}

fun Context.isEmulator(): Boolean =
    Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") ||
            Build.PRODUCT.contains("sdk") ||
            Build.PRODUCT.contains("sdk_x86") ||
            Build.PRODUCT.contains("sdk_gphone64_arm64") ||
            Build.PRODUCT.contains("emulator")

fun Context.isOnline(): Boolean {
    val conMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // If there is no active network, or it has no capabilities, the method stops here and returns
    // false.
    val netInfo: NetworkCapabilities =
        conMgr.getNetworkCapabilities(conMgr.activeNetwork) ?: return false
    return netInfo.run {
        // Only cellular, Wi-Fi and Ethernet transports count as online, so a network that has only
        // some other transport yields false.
        when {
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                true
            }
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                true
            }
            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                true
            }
            else -> {
                false
            }
        }
    }
}

fun Context.getCurrentConnectivityState(): ConnectionState {
    return if (isOnline()) ConnectionState.Available else ConnectionState.Unavailable
}

/**
 * Emits the current connection state, then a new one each time the default network comes or goes.
 */
fun Context.observeConnectivityAsFlow(): Flow<ConnectionState> = callbackFlow {
    val conMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            trySend(getCurrentConnectivityState())
        }

        override fun onLost(network: Network) {
            trySend(getCurrentConnectivityState())
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            trySend(getCurrentConnectivityState())
        }
    }
    // The state is sent before registering so a collector gets a value at once; each callback then
    // recomputes it from the active network, and distinctUntilChanged drops repeated states.
    trySend(getCurrentConnectivityState())
    conMgr.registerDefaultNetworkCallback(callback)
    awaitClose { conMgr.unregisterNetworkCallback(callback) }
}.distinctUntilChanged()

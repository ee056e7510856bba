package net.fendevik.core.common.internetconnection

/**
 * Whether the device has a usable internet connection (see Context.observeConnectivityAsFlow).
 */
sealed class ConnectionState {
    data object Available : ConnectionState()
    data object Unavailable : ConnectionState()
}

/*
 * Drives observeConnectivityAsFlow through Robolectric's shadow ConnectivityManager. The test sets
 * the active network's transport, collects the first three states in a child coroutine, and fires
 * the registered network callbacks by hand. The expected result is the initial state followed by
 * one state per real change.
 */
package net.fendevik.core.common

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import net.fendevik.core.common.extensions.observeConnectivityAsFlow
import net.fendevik.core.common.internetconnection.ConnectionState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The connectivity flow gives the current state, then each change of the default network. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectivityFlowTest {

    @Test
    fun losingAndRegainingTheNetworkIsEmittedOnceEach() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetwork!!
        // Replaces the active network's capabilities with ones that have only the given
        // transports.
        fun transport(vararg types: Int) = ShadowNetworkCapabilities.newInstance().also { caps ->
            types.forEach { shadowOf(caps).addTransportType(it) }
            shadowOf(manager).setNetworkCapabilities(network, caps)
        }
        // Wi-Fi at first, so the initial state is Available.
        transport(NetworkCapabilities.TRANSPORT_WIFI)

        val states = mutableListOf<ConnectionState>()
        // Unconfined starts collecting at once on this thread, and take(3) ends the job after the
        // third state.
        val job = launch(Dispatchers.Unconfined) { app.observeConnectivityAsFlow().take(3).toList(states) }
        // Lets the collector register its network callback before any callback is fired.
        yield()
        // a Bluetooth-only network counts as offline
        transport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        // A second onLost for the same network must not add a second Unavailable.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        transport(NetworkCapabilities.TRANSPORT_CELLULAR)
        // Cellular capabilities plus onAvailable give the third state, Available.
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(network) }
        // Returns once three states are collected; it never returns if the flow emits fewer.
        job.join()

        assertEquals(listOf(ConnectionState.Available, ConnectionState.Unavailable, ConnectionState.Available), states)
    }
}

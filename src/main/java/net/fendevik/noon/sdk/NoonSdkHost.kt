/*
 * Connects host callbacks and the host address to the SDK. onHostAddressChanged starts a
 * background save of a non-null address and, on every call, loads a Koin module that binds
 * HostCallbacks to a NoonHostCallbackBridge wrapping the given callbacks. The save is launched and
 * not awaited, so it may complete after the Koin registration.
 */
package net.fendevik.noon.sdk

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.host.HostCallbacks
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.callbacks.NoonHostCallbacks
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.NoonHostAddress
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

class NoonSdkHost(
    private val localUserSource: LocalUserSource,
    ioDispatcher: CoroutineDispatcher,
) {
    /**
     * SupervisorJob keeps a failed save from cancelling the scope, so later launches still run.
     */
    private val scope = CoroutineScope(ioDispatcher + SupervisorJob())

    fun onHostAddressChanged(callbacks: NoonHostCallbacks, address: NoonHostAddress?) {
        // Persist the address in the user source.
        if (address != null) {
            // The caller does not wait for this save, so the method returns before the address is
            // stored.
            scope.launch {
                localUserSource.saveUserHomeLocation(
                    userLocation = address.toUserLocation()
                )
            }
        }

        // Register Host callbacks / bridges in Koin.
        loadKoinModules(registerHostModule(callbacks))
    }

    private companion object {
        /**
         * Each call builds a new module. The bridge is created lazily on the first request for
         * HostCallbacks, and its LocalUserSource comes from Koin rather than from this class's
         * field.
         */
        fun registerHostModule(callbacks: NoonHostCallbacks) =
            module {
                single<HostCallbacks>(createdAtStart = false) {
                    NoonHostCallbackBridge(
                        localUserSource = get(),
                        noonCallbacks = callbacks,
                    )
                }
            }
    }

}

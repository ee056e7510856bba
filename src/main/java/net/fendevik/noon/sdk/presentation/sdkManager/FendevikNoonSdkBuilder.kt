/*
 * Builds the SDK entry point from Koin. build hands the host's callbacks and optional address to
 * the NoonSdkHost, then returns the FendevikNoonApi instance.
 */
package net.fendevik.noon.sdk.presentation.sdkManager

import net.fendevik.noon.sdk.NoonSdkHost
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.api.FendevikNoonApi
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.callbacks.NoonHostCallbacks
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.NoonHostAddress
import org.koin.java.KoinJavaComponent.inject

class FendevikNoonSdkBuilder {
    class Builder(
        val callbacks: NoonHostCallbacks,
        val address: NoonHostAddress?,
    ) {
        fun build(): FendevikNoonApi {
            val fendevikNoonApi = inject<FendevikNoonApi>(FendevikNoonApi::class.java)
            val host = inject<NoonSdkHost>(NoonSdkHost::class.java).value
            // This runs before the API is returned, so the host has its callbacks before any API
            // call.
            host.onHostAddressChanged(callbacks, address)
            return fendevikNoonApi.value
        }
    }
}

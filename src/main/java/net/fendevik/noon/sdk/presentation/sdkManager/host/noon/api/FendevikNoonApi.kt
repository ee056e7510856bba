/*
 * Declares the calls a host app makes into the SDK: token sign-in, address change, switching
 * verticals, deep-link navigation and logout. All of them suspend.
 */
package net.fendevik.noon.sdk.presentation.sdkManager.host.noon.api

import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.FendevikDestination
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.NoonHostAddress

interface FendevikNoonApi {
    suspend fun authenticate(token: String)
    suspend fun changeAddress(address: NoonHostAddress?)
    suspend fun hostVerticalSwitched(isFendevikVisible: Boolean)
    suspend fun navigateToDeepLink(deepLink: FendevikDestination)
    suspend fun doLogout()
}

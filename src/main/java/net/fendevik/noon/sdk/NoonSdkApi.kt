/*
 * Receives calls from the host app and applies them to the SDK. Login, address and logout go to
 * LocalUserSource storage. Host visibility and deep links are written to shared SdkStateHolder
 * values for other SDK code to read. In authenticate, the token must be saved before the user
 * because the prime flag is derived from stored data.
 */
package net.fendevik.noon.sdk

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.cache.data.local.data.UserLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.extensions.decodeJwt
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.api.FendevikNoonApi
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.FendevikDestination
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.NoonHostAddress

class NoonSdkApi(
    private val json: Json,
    private val localUserSource: LocalUserSource
) : FendevikNoonApi {

    override suspend fun authenticate(token: String) {
        // Any failure is rethrown to the caller, so a failed login is never reported as success.
        // An undecodable token saves nothing, but if saving the user fails, the token stays saved.
        runCatching {
            val user =
                json.decodeJwt(
                    token = token
                ) ?: throw IllegalStateException("Failed to authenticate user — invalid or corrupted token.")

            // The token type is fixed to bearer, requestedAt is 0 and no refresh token is kept. A
            // token with no expiration claim gets expiresIn 0.
            localUserSource.saveJwtToken(
                token = JwtTokenLocal(
                    jwtToken = token,
                    expiresIn = user.expiration ?: 0L,
                    tokenType = "bearer",
                    requestedAt = 0L,
                    refreshToken = null,
                ),
            )

            // Missing claims fall back to defaults: the user id becomes -1, and name and mobile
            // become blank. isPrime is true only when the flow's first value is false; a value of
            // true or an empty flow yields false.
            localUserSource.saveUser(
                user = UserLocal(
                    name = user.name.orEmpty(),
                    userId = user.userId ?: -1L,
                    mobile = user.mobile.orEmpty(),
                    // The prime expiry is read from the token saved just above.
                    isPrime = localUserSource.isPrimeDateExpired().firstOrNull() == false,
                    primeExpiryDate = user.primeExpiryDate,
                ),
            )
        }.getOrThrow()
    }

    override suspend fun changeAddress(address: NoonHostAddress?) {
        // A null address is passed through as null and not skipped, unlike
        // NoonSdkHost.onHostAddressChanged, which ignores null.
        localUserSource.saveUserHomeLocation(userLocation = address?.toUserLocation())
    }

    override suspend fun doLogout() {
        localUserSource.logout()
    }

    override suspend fun hostVerticalSwitched(isFendevikVisible: Boolean) {
        // Publishes the host's visibility flag to shared SDK state; true means the Fendevik
        // content is visible in the host.
        SdkStateHolder.isHostVertical.value = isFendevikVisible
    }

    override suspend fun navigateToDeepLink(deepLink: FendevikDestination) {
        // Only stores the destination for readers of SdkStateHolder; no navigation happens in this
        // method.
        SdkStateHolder.destination.value = deepLink
    }
}

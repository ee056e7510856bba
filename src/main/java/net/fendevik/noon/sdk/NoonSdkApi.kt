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

    override suspend fun authenticate(jwtToken: String?) {
        // runCatching swallows every failure, so authenticate never throws. An undecodable token
        // saves nothing, but if saving the user fails, the token stays saved.
        runCatching {
            val user =
                decodeJwt(
                    json = json,
                    token = jwtToken
                ) ?: throw IllegalStateException("Failed to authenticate user — invalid or corrupted token.")

            localUserSource.saveJwtToken(
                tokenLocal = JwtTokenLocal(
                    accessToken = jwtToken,
                    accessTokenExpiration = user.expiration ?: 0L,
                    tokenType = "bearer",
                    0L,
                    null,
                ),
            )

            localUserSource.saveUser(
                userLocal = UserLocal(
                    name = user.name.orEmpty(),
                    userId = user.userId ?: -1L,
                    mobile = user.mobile.orEmpty(),
                    isPrimeExpired = localUserSource.isPrimeDateExpired().firstOrNull() == true,
                    primeExpiryDate = user.primeExpiryDate,
                ),
            )
        }
    }

    override suspend fun changeAddress(address: NoonHostAddress) {
        localUserSource.saveUserHomeLocation(userLocations = address.toUserLocation())
    }

    override suspend fun doLogout() {
        localUserSource.logout()
    }

    override suspend fun hostVerticalSwitched(isVertical: Boolean) {
        SdkStateHolder.isHostVertical.value = isVertical
    }

    override suspend fun navigateToDeepLink(destination: FendevikDestination) {
        SdkStateHolder.destination.value = destination
    }
}

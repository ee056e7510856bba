/*
 * Fetches a token from the remote login source, stores it locally with the request time in
 * seconds, then emits a LoginResult to the given collector. The save finishes before the emit, so
 * the token is already stored when downstream code receives the result.
 */
package net.fendevik.feature.auth

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.cache.data.local.data.JwtTokenLocal

class TokenSaveCollector(
    private val source: AuthDependencies
) {
    suspend fun collect(collector: FlowCollector<LoginResult>) {
        val result = source.remoteLoginSource.getJwtToken2()

        // A missing expiresIn is stored as Long.MIN_VALUE and missing strings become empty.
        // refreshToken is stored exactly as returned but emitted as empty when absent.
        source.localUserSource.saveJwtToken(
            token = JwtTokenLocal(
                jwtToken = result.accessToken.orEmpty(),
                expiresIn = result.expiresIn ?: Long.MIN_VALUE,
                tokenType = result.tokenType.orEmpty(),
                requestedAt = TimeUnit.MILLISECONDS.toSeconds(
                    System.currentTimeMillis()
                ),
                refreshToken = result.refreshToken
            )
        )

        collector.emit(
            LoginResult(
                accessToken = result.accessToken.orEmpty(),
                refreshToken = result.refreshToken.orEmpty(),
                tokenType = result.tokenType.orEmpty()
            )
        )
    }
}

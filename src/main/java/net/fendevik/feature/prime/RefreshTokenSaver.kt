/*
 * Asks the remote source for a new token and stores it in the local user source, stamped with the
 * current time in seconds.
 */
package net.fendevik.feature.prime

import java.util.concurrent.TimeUnit

import net.fendevik.core.cache.data.local.data.JwtTokenLocal

internal class RefreshTokenSaver(private val dataSources: PrimeRepository) {
    suspend operator fun invoke() {
        val token = dataSources.remoteSource.refreshToken()
        // With no access token nothing is written, and any stored token stays as it was.
        if (token.accessToken == null) return
        // The time is truncated to whole seconds, e.g. 1,700,000,123 ms is stored as 1,700,000.
        dataSources.localUserSource.saveJwtToken(
            JwtTokenLocal(
                token.accessToken ?: "",
                token.expiresIn ?: Long.MIN_VALUE,
                token.tokenType ?: "",
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
                token.refreshToken
            )
        )
    }
}

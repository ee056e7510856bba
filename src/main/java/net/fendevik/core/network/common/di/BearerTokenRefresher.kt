package net.fendevik.core.network.common.di

import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.RefreshTokensParams
import io.ktor.http.HttpMethod
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.common.data.remote.dto.RefreshTokenDto
import net.fendevik.core.network.common.EndPoints
import net.fendevik.core.network.extensions.performCall
import net.fendevik.core.network.mapper.toJwtTokenLocal
import net.fendevik.core.network.models.AuthType

/**
 * Runs after a 401: fetches a new JWT from "v2/auth/jwt/token" with the stored access token,
 * saves it and hands it to the Auth plugin, which retries the request with it. The refresh call
 * is marked so that its own 401 does not start another refresh.
 */
internal class BearerTokenRefresher(
    private val baseUrl: String,
    private val saveJwtToken: (JwtTokenLocal) -> Unit,
) : suspend (RefreshTokensParams) -> BearerTokens? {
    override suspend fun invoke(params: RefreshTokensParams): BearerTokens? {
        val dto = params.client.performCall<Unit, RefreshTokenDto>(
            method = HttpMethod.Get,
            baseUrl = baseUrl,
            path = EndPoints.JWT_TOKEN,
            authType = AuthType.ACCESS_TOKEN,
            requestBuilder = { params.run { markAsRefreshTokenRequest() } },
        )
        val jwtToken = dto.toJwtTokenLocal()
        if (jwtToken.jwtToken.isEmpty()) return null
        saveJwtToken(jwtToken)
        return BearerTokens(jwtToken.jwtToken, jwtToken.refreshToken)
    }
}

/*
 * Fetches the wallet balance with a single GET request. Each call reads the stored user, version
 * code, JWT and tenant through firstOrNull and turns them into headers, along with fixed country
 * and agent headers. It then executes the request on the injected client and deserializes the body
 * into the balance DTO.
 */
package net.fendevik.feature.more

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod

import kotlinx.coroutines.flow.firstOrNull

import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.feature.more.data.remote.dto.GetBalanceResponseDto

import org.koin.java.KoinJavaComponent

/**
 * Calls wallet balance service directly.
 */
class WalletBalanceService(private val client: HttpClient) : WalletBalanceRemoteSource {
    /**
     * Fetches wallet balance from the wallets API.
     *
     * Performs a GET request and deserializes the response body into a [net.fendevik.feature.more.data.remote.dto.GetBalanceResponseDto].
     */
    override suspend fun fetchBalance(): GetBalanceResponseDto {
        val request = HttpRequestBuilder().apply {
            method = HttpMethod.Get
            url("https://portal-gateway.example/wallet/api/v1/wallets/getBalance")

            // The local user source is resolved through Koin on each call rather than passed in
            // through the constructor.
            val localUserSources = resolveLocalUserSource(
                KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java),
            )
            // With no stored user, userId is null, and the null is passed to the default headers
            // configurer unchanged.
            val userId = localUserSources.user.firstOrNull()?.userId
            // Fallback version code when none is stored locally
            val versionCode = localUserSources.versionCode.firstOrNull() ?: DEFAULT_VERSION_CODE

            headers(
                DefaultHeadersConfigurer(
                    this,
                    ContentType.Application.Json,
                    ContentType.Application.Json,
                    versionCode,
                    userId,
                ),
            )

            // Authorization is added only when a stored token exists and is non-empty; otherwise
            // the request is sent without it.
            localUserSources.jwtToken.firstOrNull()?.jwtToken
                ?.takeIf { it.isNotEmpty() }
                ?.let { token ->
                    header(HttpHeaders.Authorization, "Bearer $token")
                }

            // Falls back to Tenant.FENDEVIK when no tenant is stored, so the tenant header is always
            // sent.
            val tenant = localUserSources.tenant.firstOrNull() ?: Tenant.FENDEVIK
            header("tenant", tenant.id)

            applyDefaultHeaders()
        }

        // Executes the built request on the injected client, and body() deserializes the response
        // into the declared return type, GetBalanceResponseDto.
        return HttpStatement(request, client).execute().body()
    }

    private fun HttpRequestBuilder.applyDefaultHeaders() {
        header("countryCode", "SA")
        header("agent", "exampleMobile")
    }
}

/*
 * Fetches the current customer profile with a single GET request and reads the response body as a
 * GetUserResponseDto. The URL is built from the configured v2 base URL when there is one;
 * otherwise only the encoded path is set. Before the call runs, the stored user id, version code,
 * access token and tenant are each read as the first value of a flow. These flows come from a
 * LocalUserSource that Koin injects, and their values become request headers.
 */
package net.fendevik.core.userinfo

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.util.reflect.typeInfo

import kotlinx.coroutines.flow.firstOrNull

import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.core.userinfo.data.remote.dto.GetUserResponseDto

import org.koin.java.KoinJavaComponent

class UserRemoteSourceImpl(
    private val httpClient: HttpClient,
    private val networkConfig: NetworkConfig
) : UserRemoteSource {
    override suspend fun fetchCurrentUser(): GetUserResponseDto {
        val baseUrlV2 = networkConfig.baseUrlV2
        // With authType set to ACCESS_TOKEN, the token read below is the stored access token.
        val authType: AuthType? = AuthType.ACCESS_TOKEN
        val contentType = ContentType.Application.Json
        val accept = ContentType.Application.Json
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        if (baseUrlV2 != null) {
            builder.url(baseUrlV2 + "v2/auth/customers/me")
        } else {
            // Without a base URL this sets only the encoded path, not the host.
            builder.url.encodedPath = "v2/auth/customers/me"
        }
        val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
        // A missing version code falls back to DEFAULT_VERSION_CODE, while a missing user id stays
        // null and is passed to the header configurer as null.
        val versionCode = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))
        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN ->
                    resolveLocalUserSource(localUserSource).getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT ->
                    resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
            }
            // A null or empty token adds no Authorization header, rather than sending a bare
            // "Bearer ".
            if (!token.isNullOrEmpty()) {
                builder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }
        val tenant = resolveLocalUserSource(localUserSource).getTenant().firstOrNull()
        // Falls back to Tenant.FENDEVIK when no tenant is stored.
        builder.header("tenant", (tenant ?: Tenant.FENDEVIK).id)
        val response = HttpStatement(builder, httpClient).execute()
        // The cast to GetUserResponseDto requires the body to deserialize to a non-null value.
        return response.call.bodyNullable(typeInfo<GetUserResponseDto>()) as GetUserResponseDto
    }
}

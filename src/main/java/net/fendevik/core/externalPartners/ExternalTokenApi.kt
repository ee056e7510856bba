/*
 * Requests an external token for a named partner by posting a JSON body to the token endpoint and
 * decoding the JSON reply. The local user source, looked up through Koin, supplies the user id,
 * version code and JWT that go into the headers, so all three are read before the request is sent.
 */
package net.fendevik.core.externalPartners

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import org.koin.java.KoinJavaComponent.inject
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.externalPartners.data.remote.dto.GenerateExternalTokenRequestDto
import net.fendevik.core.externalPartners.data.remote.dto.GenerateExternalTokenResponseDto
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType

class ExternalTokenApi(private val client: HttpClient, private val networkConfig: NetworkConfig) : ExternalPartnersDataSource {

    override suspend fun fetchExternalToken(partnerName: String): GenerateExternalTokenResponseDto {
        val body = GenerateExternalTokenRequestDto(partnerName)
        val baseUrl = networkConfig.baseUrlV3
        // authType is fixed to JWT, so only the JWT branch of the when below runs.
        val authType: AuthType? = AuthType.JWT
        val requestContentType = ContentType.Application.Json
        val responseContentType = ContentType.Application.Json
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        // With a base URL the path is appended to it; without one only the encoded path is set,
        // and host and scheme are left unset here.
        if (baseUrl != null) {
            builder.url(baseUrl + "jconnect/api/v1/ExternalToken")
        } else {
            builder.url.encodedPath = "jconnect/api/v1/ExternalToken"
        }
        val localUserSource = inject<LocalUserSource>(LocalUserSource::class.java)
        // firstOrNull takes only the first emitted user; with no user the id is null.
        val userId = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
        // Fall back to a default version code when none is stored
        val versionCode = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, requestContentType, responseContentType, versionCode, userId))
        val token = when (authType) {
            AuthType.ACCESS_TOKEN -> resolveLocalUserSource(localUserSource).getAccessToken().firstOrNull()?.accessToken
            AuthType.JWT -> resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
            null -> null
        }
        // A null or empty token adds no Authorization header, so the request is sent without one.
        if (!token.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $token")
        }
        builder.setBody(body)
        // execute sends the built request, and body() decodes the reply as the response DTO type.
        return HttpStatement(builder, client).execute().body()
    }
}

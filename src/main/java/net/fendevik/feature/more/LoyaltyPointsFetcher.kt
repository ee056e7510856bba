/*
 * Sends an authenticated GET request for the user's loyalty points and decodes the response body
 * into GetLoyaltyPointsDto. Every header value (user id, version code, token and tenant) is read
 * from the LocalUserSource taken from Koin, using the first value of one of its flows. Each
 * firstOrNull call suspends until that flow emits or completes.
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
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.more.data.remote.dto.loyaltyPoints.GetLoyaltyPointsDto
import org.koin.java.KoinJavaComponent

class LoyaltyPointsFetcher(
    private val client: HttpClient
) : PagedFlowWrapper {

    override suspend fun fetchLoyaltyPoints(): GetLoyaltyPointsDto {
        val authType = AuthType.JWT
        val contentType = ContentType.Application.Json
        val accept = ContentType.Application.Json
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url("https://portal-gateway.example/loyalty/api/Loyalty/points")
        // inject returns a lazy handle, so every read below goes through resolveLocalUserSource to
        // reach the source.
        val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)

        // userId is null when no user is stored or the flow completes empty, and it is passed to
        // DefaultHeadersConfigurer as it is.
        val userId = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
        // Fixed version code is used when none is stored
        val versionCode = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))

        // authType is fixed to JWT above, so only the JWT branch runs and the access-token branch
        // is not reached.
        val token = when (authType) {
            AuthType.ACCESS_TOKEN -> resolveLocalUserSource(localUserSource).getAccessToken().firstOrNull()?.accessToken
            AuthType.JWT -> resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
        }
        // A null or empty token means the request is sent with no Authorization header, not with
        // an empty "Bearer " value.
        if (!token.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $token")
        }

        // Falls back to the FENDEVIK tenant when none is stored.
        builder.header("tenant", (resolveLocalUserSource(localUserSource).getTenant().firstOrNull() ?: Tenant.FENDEVIK).id)
        // The body is decoded straight into the DTO, whatever the status code.
        return HttpStatement(builder, client).execute().body()
    }
}

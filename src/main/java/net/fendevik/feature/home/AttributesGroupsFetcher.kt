/*
 * Fetches the attribute groups for one type and location as a list of DTOs by building a GET
 * request by hand. fetch first reads the JWT from the remote source's local user store, then
 * resolves a LocalUserSource through Koin to fill in the default headers, a bearer token and a
 * providerId header. Last it applies configureRequest, which calls addAuthorizationHeader and adds
 * the typeId, lat and lon query parameters. The response body is converted into the list with
 * Ktor's body().
 */
package net.fendevik.feature.home

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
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
import net.fendevik.feature.home.data.remote.dto.attributesGroupByType.AttributesGroupsResponseItemDto
import org.koin.java.KoinJavaComponent

class AttributesGroupsFetcher(
    private val remoteSource: BannersRemoteSource,
    private val typeId: Int,
    private val latitude: Double,
    private val longitude: Double,
) : ApiFetcher<List<AttributesGroupsResponseItemDto>> {

    companion object {
        /**
         * Adds the three values as query parameters, so typeId 3 at lat 1.5 and lon 2.5 gives
         * ?typeId=3&lat=1.5&lon=2.5.
         */
        private fun HttpRequestBuilder.configureRequest(
            hasJwtToken: Boolean,
            remoteSource: BannersRemoteSource,
            typeId: Int,
            lat: Double,
            lon: Double,
        ) {
            addAuthorizationHeader(hasJwtToken, remoteSource.networkConfiguration.defaultJwtToken)
            parameter("typeId", typeId)
            parameter("lat", lat)
            parameter("lon", lon)
        }
    }

    override suspend fun fetch(): List<AttributesGroupsResponseItemDto> {
        val jwt = remoteSource.localUserSource.getJwtToken().firstOrNull()
        // False when the flow emits nothing, the token object is null or its string is empty; only
        // a non-empty token makes it true.
        val hasJwtToken = !jwt?.jwtToken.isNullOrEmpty()

        val client = remoteSource.client
        // authType is fixed to JWT, so the null check below always passes and the when always
        // takes the JWT branch.
        val authType: AuthType? = AuthType.JWT
        val block: (HttpRequestBuilder.() -> Unit)? = {
            configureRequest(
                hasJwtToken = hasJwtToken,
                remoteSource = remoteSource,
                typeId = typeId,
                lat = latitude,
                lon = longitude,
            )
        }
        val contentType = ContentType.Application.Json
        val acceptType = ContentType.Application.Json

        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url("https://portal-gateway.example/restaurant-list/attributes-groups-by-type")
        // inject returns a Lazy, and each read below goes through resolveLocalUserSource with this
        // same Lazy.
        val userSourceLazy = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        // userId is null when no user is stored, and it is passed to DefaultHeadersConfigurer as
        // it is.
        val userId = resolveLocalUserSource(userSourceLazy).getUser().firstOrNull()?.userId
        // Fallback version code when none is stored locally
        val versionCode = resolveLocalUserSource(userSourceLazy).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, acceptType, versionCode, userId))
        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN -> resolveLocalUserSource(userSourceLazy).getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT -> resolveLocalUserSource(userSourceLazy).getJwtToken().firstOrNull()?.jwtToken
            }
            // The bearer header is added only for a non-empty token, so with no stored token the
            // request goes out without it.
            if (!token.isNullOrEmpty()) {
                builder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }
        val tenant = resolveLocalUserSource(userSourceLazy).getTenant().firstOrNull()
        // With no stored tenant, the providerId header uses the id of Tenant.FENDEVIK.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        // Runs last, so the query parameters and addAuthorizationHeader act on a builder that
        // already holds every header set above.
        block?.invoke(builder)

        // HttpStatement runs the built request with the remote source's client, and body()
        // converts the response into the DTO list.
        return HttpStatement(builder, client).execute().body()
    }
}

/*
 * Builds and sends a GET request that searches restaurants by attribute group, page and location,
 * then decodes the reply as SearchRestaurantsResponseDto. execute reads user data from local
 * storage to set the default headers, a Bearer token and providerId. After that,
 * buildSearchRequest adds its authorization step and the query parameters, and the statement is
 * executed.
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
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.SearchRestaurantsResponseDto
import org.koin.java.KoinJavaComponent

internal class SearchNearestRestaurantsRequest(
    private val source: RemoteCategoriesSource,
    private val attributeGroupId: Int,
    private val page: Int,
    private val latitude: Double,
    private val longitude: Double
) {
    suspend fun execute(): SearchRestaurantsResponseDto {
        // True only when a stored JWT token exists and is non-empty. It is read from
        // source.localUserSource, which is separate from the injected source used for the headers
        // below.
        val isAuthenticated =
            source.localUserSource.getJwtToken().firstOrNull()?.jwtToken.isNullOrEmpty().not()

        val httpClient = source.client
        // The when has only an else branch, so authType is always JWT here.
        val authType: AuthType? = when (source.networkConfig) {
            else -> AuthType.JWT
        }
        val contentType = ContentType.Application.Json
        val accept = ContentType.Application.Json

        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url("https://portal-gateway.example/restaurant-list/searchNearestRestaurantsByAttributeGroup")

        // Koin supplies LocalUserSource lazily, and each later lookup goes through
        // resolveLocalUserSource.
        val lazyLocalUserSource: Lazy<LocalUserSource> =
            KoinJavaComponent.inject(LocalUserSource::class.java)
        val userId = resolveLocalUserSource(lazyLocalUserSource).getUser().firstOrNull()?.userId
        // Fallback version code when none is stored
        val versionCode = resolveLocalUserSource(lazyLocalUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))

        // With authType JWT, the Bearer header carries the stored JWT token, and the header is
        // left out when that token is null or empty.
        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN ->
                    resolveLocalUserSource(lazyLocalUserSource).getAccessToken().firstOrNull()?.accessToken

                AuthType.JWT ->
                    resolveLocalUserSource(lazyLocalUserSource).getJwtToken().firstOrNull()?.jwtToken
            }
            if (!token.isNullOrEmpty()) {
                builder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }

        val tenant = resolveLocalUserSource(lazyLocalUserSource).getTenant().firstOrNull()
        // A missing tenant falls back to Tenant.FENDEVIK, so providerId is always sent.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)

        // Runs after the default, Bearer and providerId headers are set, then appends the query
        // parameters.
        builder.buildSearchRequest(
            isAuthenticated = isAuthenticated,
            source = source,
            attributeGroupId = attributeGroupId,
            page = page,
            lat = latitude,
            lon = longitude
        )

        // Sends the request with source.client and deserializes the body into the declared return
        // type.
        return HttpStatement(builder, httpClient).execute().body()
    }

    private companion object {
        /**
         * With attributeGroupId 12, page 2, lat 41.0 and lon 29.0, the query becomes
         * attributeGroupId=12&page=2&pageSize=50&lat=41.0&lon=29.0, because pageSize defaults to
         * DEFAULT_PAGE_SIZE.
         */
        private fun HttpRequestBuilder.buildSearchRequest(
            isAuthenticated: Boolean,
            source: RemoteCategoriesSource,
            attributeGroupId: Int,
            page: Int,
            pageSize: Int = DEFAULT_PAGE_SIZE,
            lat: Double,
            lon: Double,
        ) {
            // Passes the authentication flag computed in execute and the configured default JWT
            // token.
            this.addAuthorizationHeader(isAuthenticated, source.networkConfiguration.defaultJwtToken)

            this.parameter("attributeGroupId", attributeGroupId)
            this.parameter("page", page)
            this.parameter("pageSize", pageSize)
            this.parameter("lat", lat)
            this.parameter("lon", lon)
        }

        const val DEFAULT_PAGE_SIZE = 50
    }
}

/*
 * Fetches one page of restaurants near a banner with a single GET request and decodes the JSON
 * body into SearchRestaurantsResponseDto. The constructor fixes the query values. search() builds
 * the request in order: default headers from stored user data, a bearer token, the providerId
 * header, then the query parameters through applySearchParameters. It then runs the request on the
 * client from dependencies. Stored user data comes from two sources: the JWT check reads
 * dependencies.localUserSource, and every other read uses a LocalUserSource obtained through Koin.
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

internal class SearchNearestRestaurantsByBanner(
    private val dependencies: HomeNetworkDependencies,
    private val bannerId: Int,
    private val bannerType: String,
    private val page: Int,
    private val lat: Double?,
    private val lon: Double?,
) {
    suspend fun search(): SearchRestaurantsResponseDto {
        // hasJwtToken is true only for a non-empty stored JWT; no emission, a null token or an
        // empty string all give false.
        val jwtToken = dependencies.localUserSource.getJwtToken().firstOrNull()?.jwtToken
        val hasJwtToken = !jwtToken.isNullOrEmpty()

        val client = dependencies.client
        val authType = AuthType.JWT
        val contentType = ContentType.Application.Json
        val accept = ContentType.Application.Json

        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url("https://portal-gateway.example/restaurant-list/searchNearestRestaurantsByBanner")

        // inject returns a lazy handle, and each read below passes it to resolveLocalUserSource.
        val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
        // A missing version code falls back to DEFAULT_VERSION_CODE.
        val versionCode = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))

        // With authType fixed to JWT, the token comes from getJwtToken; an empty or absent token
        // adds no Authorization header at this step.
        val token = when (authType) {
            AuthType.ACCESS_TOKEN ->
                resolveLocalUserSource(localUserSource).getAccessToken().firstOrNull()?.accessToken
            AuthType.JWT ->
                resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
        }
        if (!token.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $token")
        }

        // Requests without a stored tenant are sent as the default tenant.
        val tenant = resolveLocalUserSource(localUserSource).getTenant().firstOrNull()
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)

        // Page size is fixed at 50 results per request.
        builder.applySearchParameters(
            hasJwtToken = hasJwtToken,
            dependencies = dependencies,
            bannerId = bannerId,
            bannerType = bannerType,
            page = page,
            pageSize = 50,
            lat = lat,
            lon = lon,
        )

        // body() takes its target type from the function's return type.
        return HttpStatement(builder, client)
            .execute()
            .body()
    }

    private companion object {
        fun HttpRequestBuilder.applySearchParameters(
            hasJwtToken: Boolean,
            dependencies: HomeNetworkDependencies,
            bannerId: Int,
            bannerType: String,
            page: Int,
            pageSize: Int,
            lat: Double?,
            lon: Double?,
        ) {
            addAuthorizationHeader(hasJwtToken, dependencies.networkConfiguration.defaultJwtToken)
            parameter("bannerId", bannerId)
            parameter("bannerType", bannerType)
            parameter("page", page)
            parameter("pageSize", pageSize)
            // Ktor's parameter skips null values, so unknown coordinates leave lat and lon out of
            // the query string.
            parameter("lat", lat)
            parameter("lon", lon)
        }
    }
}

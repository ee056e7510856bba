/*
 * Requests the stores nearest to a given restaurant and location with a GET and returns the parsed
 * response. It builds the request by hand in a fixed order: URL, default headers from the locally
 * stored user, a bearer token, the providerId header, then the caller block that adds the query
 * parameters.
 */
package net.fendevik.feature.grocery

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
import io.ktor.http.encodedPath

import kotlinx.coroutines.flow.firstOrNull

import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.grocery.data.remote.dto.getNearestStore.GetNearestStoreResponseDto

import org.koin.java.KoinJavaComponent

suspend fun fetchNearestStore(
    apiProvider: GroceryRemoteDataSources,
    restaurantId: String,
    latitude: Double,
    longitude: Double
): GetNearestStoreResponseDto {
    // True only when a non-empty JWT is stored; it is handed to addBearerAuthHeader as skipHeader.
    val hasJwt = !apiProvider.localUserSource.jwtToken.firstOrNull()?.jwtToken.isNullOrEmpty()

    val client = apiProvider.client
    val baseUrl = apiProvider.networkConfig.baseUrlV3
    val authType: AuthType? = AuthType.JWT
    val block: (HttpRequestBuilder.() -> Unit)? = {
        addBearerAuthHeader(
            skipHeader = hasJwt,
            defaultAuthorizationToken = apiProvider.networkConfig.defaultJwtToken
        )
        parameter("restaurantId", restaurantId)
        parameter("lat", latitude)
        parameter("lon", longitude)
    }
    val contentType = ContentType.Application.Json
    val accept = ContentType.Application.Json

    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Get
    // Without a base URL, only the encoded path is set here.
    if (baseUrl != null) {
        builder.url("${baseUrl}restaurant-list/searchNearestRestaurantsByRestaurantId")
    } else {
        builder.url.encodedPath = "restaurant-list/searchNearestRestaurantsByRestaurantId"
    }

    val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
    val userId = resolveLocalUserSource(localUserSource).user.firstOrNull()?.userId
    // Falls back to DEFAULT_VERSION_CODE when no version code is stored.
    val versionCode = resolveLocalUserSource(localUserSource).versionCode.firstOrNull() ?: DEFAULT_VERSION_CODE
    builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))

    // authType is fixed to JWT, so this always reads the stored JWT; a missing or empty token adds
    // no Authorization header.
    val token = when (authType) {
        AuthType.ACCESS_TOKEN -> resolveLocalUserSource(localUserSource).accessToken.firstOrNull()?.accessToken
        AuthType.JWT -> resolveLocalUserSource(localUserSource).jwtToken.firstOrNull()?.jwtToken
        null -> null
    }
    if (!token.isNullOrEmpty()) {
        builder.header(HttpHeaders.Authorization, "Bearer $token")
    }

    val tenant = resolveLocalUserSource(localUserSource).tenant.firstOrNull()
    // Without a stored tenant, providerId falls back to Tenant.FENDEVIK.
    builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
    // The block runs last, after the default headers, Authorization and providerId, so its header
    // and query parameters are added on top of them.
    block?.invoke(builder)

    // The response body is deserialized into GetNearestStoreResponseDto by the client.
    return HttpStatement(builder, client).execute().body()
}

/*
 * Builds and sends a GET request for the restaurants nearest to a given restaurant and
 * coordinates, and returns the decoded response. execute reads the stored user, version code,
 * token and tenant to fill the headers. It then runs the authInterceptor lambda, which adds the
 * query parameters and a further authorization step through configureRequest. The JWT is read
 * twice: once from the dependencies to compute a presence flag, and again from the Koin-resolved
 * source for the Bearer header.
 */
package net.fendevik.feature.menu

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
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.menu.data.remote.dto.getNearestStore.GetNearestStoreResponseDto
import org.koin.java.KoinJavaComponent

class NearestStoreRequest(
    private val source: MenuNetworkDependencies,
    private val restaurantId: String,
    private val lat: Double,
    private val lon: Double,
) {

    suspend fun execute(): GetNearestStoreResponseDto {
        // A missing or empty JWT makes isJwtTokenPresent false, and configureRequest passes that
        // flag on.
        val jwtToken = source.localUserSource.getJwtToken().firstOrNull()?.jwtToken
        val isJwtTokenPresent = !jwtToken.isNullOrEmpty()
        val client = source.httpClient
        val baseUrlV3 = source.networkConfig.baseUrlV3
        val authType: AuthType? = AuthType.JWT
        // The lambda is built here but invoked only after all headers are set.
        val authInterceptor: ((HttpRequestBuilder) -> Unit)? = { builder ->
            configureRequest(isJwtTokenPresent, source, restaurantId, lat, lon, builder)
        }
        val contentType = ContentType.Application.Json
        val accept = ContentType.Application.Json

        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        // Without a v3 base URL only the encoded path is set, so the request names no host of its
        // own.
        if (baseUrlV3 != null) {
            builder.url(baseUrlV3 + "restaurant-list/searchNearestRestaurantsByRestaurantId")
        } else {
            builder.url.encodedPath = "restaurant-list/searchNearestRestaurantsByRestaurantId"
        }

        // Each read below goes through resolveLocalUserSource with this lazily injected
        // LocalUserSource.
        val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
        // Fall back to a fixed version code when none is stored
        val versionCode = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))

        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN ->
                    resolveLocalUserSource(localUserSource).getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT ->
                    resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
            }
            // A null or empty token adds no Bearer header.
            if (!token.isNullOrEmpty()) {
                builder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }

        val tenant = resolveLocalUserSource(localUserSource).getTenant().firstOrNull()
        // When no tenant is stored, the FENDEVIK tenant id is sent.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        // This runs last, so the query parameters and the authorization step from configureRequest
        // come after the default and tenant headers.
        authInterceptor?.invoke(builder)

        val response = HttpStatement(builder, client).execute()
        // A null body fails the non-null cast and throws instead of returning.
        return response.call.bodyNullable(typeInfo<GetNearestStoreResponseDto>()) as GetNearestStoreResponseDto
    }

    companion object {
        /**
         * Passes the JWT presence flag and the configured default JWT to addAuthorizationHeader,
         * then adds restaurantId, lat and lon as query parameters; for example, lat 52.5 becomes
         * lat=52.5.
         */
        private fun configureRequest(
            isJwtTokenPresent: Boolean,
            source: MenuNetworkDependencies,
            restaurantId: String,
            lat: Double,
            lon: Double,
            builder: HttpRequestBuilder
        ) {
            builder.addAuthorizationHeader(
                isJwtTokenPresent,
                source.networkConfig.defaultJwtToken
            )
            builder.parameter("restaurantId", restaurantId)
            builder.parameter("lat", lat)
            builder.parameter("lon", lon)
        }
    }
}

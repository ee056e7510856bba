/*
 * Adds, checks and removes a favourite restaurant for a user through a Ktor HttpClient, and all
 * three methods build their request in the same way. Each one uses the v3 base URL when it is
 * configured, or otherwise sets only the encoded path. Inside the request builder it reads the
 * current user, version code, JWT and tenant from a Koin-injected LocalUserSource and applies the
 * default headers. It then adds the restaurant id as a query parameter and the caller's user id as
 * a header, and decodes the response body into the return type.
 */
package net.fendevik.feature.menu

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.encodedPath
import io.ktor.http.headersOf

import kotlinx.coroutines.flow.firstOrNull

import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.menu.data.remote.dto.postFavourite.PostFavouriteStoreResponseDto

import org.koin.java.KoinJavaComponent

/**
 * Holds only the client and the config, and reads stored user data again on every call, so a newly
 * stored token or tenant takes effect on the next request.
 */
class FavouriteRemoteDataSourceImpl(
    private val client: HttpClient,
    private val networkConfig: NetworkConfig
) : MenuMarker {

    override suspend fun storeFavourite(
        restaurantId: Int,
        userId: Long): PostFavouriteStoreResponseDto {
        // Fixed to JWT, so the token below comes from the stored JWT, not the access token.
        val type = AuthType.JWT
        val baseUrl = networkConfig.baseUrlV3
        val accept = ContentType.Application.Json
        val contentType = ContentType.Application.Json
        val response = client.post {
            // The path is appended straight after baseUrl, so baseUrl must end with a slash or the
            // two segments run together.
            if (baseUrl != null) {
                url("${baseUrl}restaurant/api/restaurant/favorite")
            } else {
                url.encodedPath = "restaurant/api/restaurant/favorite"
            }
            // The source is injected lazily from Koin on each request and resolved through
            // resolveLocalUserSource before use.
            val localUserSource: Lazy<LocalUserSource> = KoinJavaComponent.inject(LocalUserSource::class.java)
            // firstOrNull reads only the first emitted value of each flow; with no stored user,
            // currentUserId is null and is passed on as null.
            val currentUserId = resolveLocalUserSource(localUserSource).user.firstOrNull()?.userId
            // Fallback version code when none is stored
            val versionCode = resolveLocalUserSource(localUserSource).versionCode.firstOrNull() ?: DEFAULT_VERSION_CODE
            headers(DefaultHeadersConfigurer(
                requestBuilder = this,
                accept = accept,
                contentType = contentType,
                appVersion = versionCode,
                userId = currentUserId
            ))
            val token = when (type) {
                AuthType.ACCESS_TOKEN -> resolveLocalUserSource(localUserSource).accessToken.firstOrNull()?.accessToken
                AuthType.JWT -> resolveLocalUserSource(localUserSource).jwtToken.firstOrNull()?.jwtToken
            }
            // The Authorization header is sent only for a non-null, non-empty token, so with no
            // stored JWT the request goes out without it.
            if (!token.isNullOrEmpty()) {
                header(HttpHeaders.Authorization, "Bearer $token")
            }
            // Falls back to Tenant.FENDEVIK when no tenant is stored.
            header("providerId", (resolveLocalUserSource(localUserSource).tenant.firstOrNull() ?: Tenant.FENDEVIK).id)
            // restaurantId goes in the query string, while the userId header uses the caller's
            // argument, which need not match the stored currentUserId given to the default
            // headers.
            parameter("restaurantId", restaurantId)
            header("userId", userId.toString())
        }
        // The JSON body is deserialised into PostFavouriteStoreResponseDto and follows the same
        // request setup as the other two methods.
        return response.body()
    }

    /**
     * Sends a GET to the is-favorite path with the same headers and parameters as storeFavourite.
     */
    override suspend fun isFavourite(
        restaurantId: Int,
        userId: Long
    ): Boolean {
        val type = AuthType.JWT
        val baseUrl = networkConfig.baseUrlV3
        val accept = ContentType.Application.Json
        val contentType = ContentType.Application.Json
        val response = client.get {
            if (baseUrl != null) {
                url("${baseUrl}restaurant/api/restaurant/favorite/is-favorite")
            } else {
                url.encodedPath = "restaurant/api/restaurant/favorite/is-favorite"
            }
            val localUserSource: Lazy<LocalUserSource> = KoinJavaComponent.inject(LocalUserSource::class.java)
            val currentUserId = resolveLocalUserSource(localUserSource).user.firstOrNull()?.userId
            // Fallback version code when none is stored
            val versionCode = resolveLocalUserSource(localUserSource).versionCode.firstOrNull() ?: DEFAULT_VERSION_CODE
            headers(DefaultHeadersConfigurer(
                requestBuilder = this,
                accept = accept,
                contentType = contentType,
                appVersion = versionCode,
                userId = currentUserId
            ))
            val token = when (type) {
                AuthType.ACCESS_TOKEN -> resolveLocalUserSource(localUserSource).accessToken.firstOrNull()?.accessToken
                AuthType.JWT -> resolveLocalUserSource(localUserSource).jwtToken.firstOrNull()?.jwtToken
            }
            if (!token.isNullOrEmpty()) {
                header(HttpHeaders.Authorization, "Bearer $token")
            }
            header("providerId", (resolveLocalUserSource(localUserSource).tenant.firstOrNull() ?: Tenant.FENDEVIK).id)
            parameter("restaurantId", restaurantId)
            header("userId", userId.toString())
        }
        // The response body is decoded directly as a Boolean.
        return response.body()
    }

    /**
     * Sends a DELETE to the same path that storeFavourite posts to, identifying the favourite by
     * the restaurantId query parameter.
     */
    override suspend fun deleteFavourite(
        restaurantId: Int,
        userId: Long
    ) {
        val type = AuthType.JWT
        val baseUrl = networkConfig.baseUrlV3
        val accept = ContentType.Application.Json
        val contentType = ContentType.Application.Json
        val response = client.delete {
            if (baseUrl != null) {
                url("${baseUrl}restaurant/api/restaurant/favorite")
            } else {
                url.encodedPath = "restaurant/api/restaurant/favorite"
            }
            val localUserSource: Lazy<LocalUserSource> = KoinJavaComponent.inject(LocalUserSource::class.java)
            val currentUserId = resolveLocalUserSource(localUserSource).user.firstOrNull()?.userId
            // Fallback version code when none is stored
            val versionCode = resolveLocalUserSource(localUserSource).versionCode.firstOrNull() ?: DEFAULT_VERSION_CODE
            headers(DefaultHeadersConfigurer(
                requestBuilder = this,
                accept = accept,
                contentType = contentType,
                appVersion = versionCode,
                userId = currentUserId
            ))
            val token = when (type) {
                AuthType.ACCESS_TOKEN -> resolveLocalUserSource(localUserSource).accessToken.firstOrNull()?.accessToken
                AuthType.JWT -> resolveLocalUserSource(localUserSource).jwtToken.firstOrNull()?.jwtToken
            }
            if (!token.isNullOrEmpty()) {
                header(HttpHeaders.Authorization, "Bearer $token")
            }
            header("providerId", (resolveLocalUserSource(localUserSource).tenant.firstOrNull() ?: Tenant.FENDEVIK).id)
            parameter("restaurantId", restaurantId)
            header("userId", userId.toString())
        }
        // The body is read as Unit, so the call only waits for the response and returns nothing.
        return response.body()
    }
}

/*
 * Sends three favourite-restaurant requests (add, check, remove) through a Ktor HttpClient to one
 * endpoint, with the check going to its "/is-favorite" sub-path. Each public method builds its
 * HttpRequestBuilder by hand in the same order: the HTTP method, the URL, default headers, a
 * bearer token, a providerId header, then the restaurant query parameter and userId header from a
 * private helper. It then executes the request and decodes the body. Per-user values are read on
 * each call from a LocalUserSource resolved through Koin, taking the first emission of each flow.
 */
package net.fendevik.feature.grocery

import io.ktor.client.HttpClient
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
import io.ktor.http.headersOf
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.grocery.data.remote.dto.postFavourite.PostFavouriteStoreResponseDto
import org.koin.java.KoinJavaComponent

/**
 * Holds only the client and config; the LocalUserSource is looked up inside each call rather than
 * passed in here.
 */
class FavouriteApiImpl(
    private val client: HttpClient,
    private val networkConfig: NetworkConfig
): FavouriteApi {

    override suspend fun postFavourite(
        restaurantId : Int,
        userId : Long
    ): PostFavouriteStoreResponseDto {
        val baseUrlV3 = networkConfig.baseUrlV3
        // authType is always JWT here, so the null check always passes and only the JWT branch of
        // the when below runs.
        val authType: AuthType? = AuthType.JWT
        val contentType = ContentType.Application.Json
        val acceptType = ContentType.Application.Json
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        // The path is appended with no separator, so baseUrlV3 must end in a slash: a base ending
        // "/v3/" gives ".../v3/restaurant/api/restaurant/favorite". When it is null, only the
        // encoded path is set and host and scheme are left to the client's defaults.
        if (baseUrlV3 != null) {
            builder.url(baseUrlV3 + "restaurant/api/restaurant/favorite")
        } else {
            builder.url.encodedPath = "restaurant/api/restaurant/favorite"
        }
        // The delegate is lazy: the first read on the next line resolves it, and that read throws
        // if Koin has no LocalUserSource definition.
        val localUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        // firstOrNull takes one emission from each flow; if a flow completes empty the value is
        // null, and a null user id is handed on to the header configurer.
        val currentUserId = localUserSource.user.firstOrNull()?.userId
        // With no stored version code, DEFAULT_VERSION_CODE is sent instead.
        val versionCode = localUserSource.versionCode.firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, acceptType, versionCode, currentUserId))
        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN -> localUserSource.accessToken.firstOrNull()?.accessToken
                AuthType.JWT -> localUserSource.jwtToken.firstOrNull()?.jwtToken
            }
            // A missing or empty token leaves out the Authorization header rather than sending a
            // bare "Bearer ".
            if (!token.isNullOrEmpty()) {
                builder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }
        val tenant = localUserSource.tenant.firstOrNull()
        // With no stored tenant, the request falls back to the id of Tenant.FENDEVIK.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        // Query parameter and userId header must be added before the statement is built, because
        // execution sends the builder exactly as it stands at that point.
        client.postFavouriteParams(restaurantId, userId, builder)
        // body() decodes the response into the return type, here PostFavouriteStoreResponseDto,
        // using the client's configured deserialisation.
        return HttpStatement(builder, client).execute().body()
    }

    override suspend fun isFavourite(
        restaurantId: Int,
        userId : Long
    ): Boolean {
        // Same steps as postFavourite, but a GET to the "/is-favorite" path.
        val baseUrlV3 = networkConfig.baseUrlV3
        val authType: AuthType? = AuthType.JWT
        val contentType = ContentType.Application.Json
        val acceptType = ContentType.Application.Json
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        if (baseUrlV3 != null) {
            builder.url(baseUrlV3 + "restaurant/api/restaurant/favorite/is-favorite")
        } else {
            builder.url.encodedPath = "restaurant/api/restaurant/favorite/is-favorite"
        }
        val localUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val currentUserId = localUserSource.user.firstOrNull()?.userId
        val versionCode = localUserSource.versionCode.firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, acceptType, versionCode, currentUserId))
        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN -> localUserSource.accessToken.firstOrNull()?.accessToken
                AuthType.JWT -> localUserSource.jwtToken.firstOrNull()?.jwtToken
            }
            if (!token.isNullOrEmpty()) {
                builder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }
        val tenant = localUserSource.tenant.firstOrNull()
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        client.isFavouriteParams(restaurantId, userId, builder)
        // The response body is decoded straight into a Boolean.
        return HttpStatement(builder, client).execute().body()
    }

    override suspend fun deleteFavourite(
        restaurantId: Int,
        userId : Long
    ) {
        // Same steps as postFavourite, but a DELETE on the same path.
        val baseUrlV3 = networkConfig.baseUrlV3
        val authType: AuthType? = AuthType.JWT
        val contentType = ContentType.Application.Json
        val acceptType = ContentType.Application.Json
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Delete
        if (baseUrlV3 != null) {
            builder.url(baseUrlV3 + "restaurant/api/restaurant/favorite")
        } else {
            builder.url.encodedPath = "restaurant/api/restaurant/favorite"
        }
        val localUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val currentUserId = localUserSource.user.firstOrNull()?.userId
        val versionCode = localUserSource.versionCode.firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, acceptType, versionCode, currentUserId))
        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN -> localUserSource.accessToken.firstOrNull()?.accessToken
                AuthType.JWT -> localUserSource.jwtToken.firstOrNull()?.jwtToken
            }
            if (!token.isNullOrEmpty()) {
                builder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }
        val tenant = localUserSource.tenant.firstOrNull()
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        client.deleteFavouriteParams(restaurantId, userId, builder)
        // body<Unit>() reads the response without producing a value, so the caller gets nothing
        // back.
        return HttpStatement(builder, client).execute().body<Unit>()
    }

    /**
     * Adds restaurantId as a query parameter (42 gives "restaurantId=42") and the userId argument
     * as a string header (7 gives "7"). This id comes from the caller and is separate from the
     * stored user id given to the default headers.
     */
    private fun HttpClient.isFavouriteParams(
        restaurantId: Int,
        userId : Long,
        builder: HttpRequestBuilder
    ){
        with(builder) {
            parameter("restaurantId", restaurantId)
            // The user id is attached to the request as a header.
            header("userId", userId.toString())
        }
    }

    /**
     * Adds the same query parameter and header as isFavouriteParams.
     */
    private fun HttpClient.postFavouriteParams(
        restaurantId: Int,
        userId : Long,
        builder: HttpRequestBuilder
    ){
        with(builder) {
            parameter("restaurantId", restaurantId)
            // The user id is attached to the request as a header.
            header("userId", userId.toString())
        }
    }

    /**
     * Adds the same query parameter and header as isFavouriteParams.
     */
    private fun HttpClient.deleteFavouriteParams(
        restaurantId: Int,
        userId : Long,
        builder: HttpRequestBuilder
    ){
        with(builder) {
            parameter("restaurantId", restaurantId)
            // The user id is attached to the request as a header.
            header("userId", userId.toString())
        }
    }
}

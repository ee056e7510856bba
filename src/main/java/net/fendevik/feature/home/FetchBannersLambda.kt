/*
 * Builds a suspending block that sends a GET request for banners at a coordinate and decodes the
 * JSON body as a list of nullable banner DTOs. User id, version code, token and tenant come from a
 * LocalUserSource injected through Koin, each taken as the first value of its flow. The user
 * source in deps is used only to check whether a JWT is present. Headers are applied in order:
 * defaults first, then Authorization, then providerId. The caller's block runs last, adding its
 * authorization header and the lat/lon query parameters, so its settings are applied after the
 * others. The lng argument is sent under the parameter name lon.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.home.data.remote.dto.getBanners.BannersItemResponseDto
import org.koin.java.KoinJavaComponent

// Loads the banners for the given location, with the user, version, auth and tenant headers.
internal fun FetchBannersLambda(
    deps: HomeNetworkDependencies,
    lat: Double,
    lng: Double,
): suspend CoroutineScope.() -> List<BannersItemResponseDto?> = {
    val jwtToken = deps.localUserSource.getJwtToken().firstOrNull()?.jwtToken
    val hasJwtToken = !jwtToken.isNullOrEmpty()
    val client = deps.client
    val method = HttpMethod.Get
    val authType: AuthType? = AuthType.JWT
    val block: HttpRequestBuilder.() -> Unit = {
        addAuthorizationHeader(hasJwtToken, deps.networkConfiguration.defaultJwtToken)
        parameter("lat", lat)
        parameter("lon", lng)
    }
    val contentType = ContentType.Application.Json
    val accept = ContentType.Application.Json
    val builder = HttpRequestBuilder()
    builder.method = method
    builder.url("https://portal-gateway.example/restaurant-list/getBanners")
    val localUserSourceLazy = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
    val userId = resolveLocalUserSource(localUserSourceLazy).getUser().firstOrNull()?.userId
    // Falls back to the built-in version code when none is stored
    val versionCode = resolveLocalUserSource(localUserSourceLazy).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
    builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))
    if (authType != null) {
        // authType is fixed to JWT above, so only the JWT branch runs. The ACCESS_TOKEN branch
        // would read the stored access token instead.
        val token = when (authType) {
            AuthType.ACCESS_TOKEN ->
                resolveLocalUserSource(localUserSourceLazy).getAccessToken().firstOrNull()?.accessToken
            AuthType.JWT ->
                resolveLocalUserSource(localUserSourceLazy).getJwtToken().firstOrNull()?.jwtToken
        }
        // A null or empty token skips the Bearer header instead of sending an empty value. The
        // request is still made without it.
        if (!token.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $token")
        }
    }
    val tenant = resolveLocalUserSource(localUserSourceLazy).getTenant().firstOrNull()
    builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
    builder.block()
    HttpStatement(builder, client).execute().body<List<BannersItemResponseDto?>>()
}

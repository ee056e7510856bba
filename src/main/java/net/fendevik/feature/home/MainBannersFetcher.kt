/*
 * Fetches the main banners for one latitude and longitude with a GET request through the client
 * held by owner. fetch builds the request by hand in a fixed order: default headers from stored
 * user data, then a Bearer token, then a providerId header, and finally the configureRequest
 * block. It then decodes the response body into MainBannerResponseDto.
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
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.home.data.remote.dto.getBanners.MainBannerResponseDto
import org.koin.java.KoinJavaComponent

internal class MainBannersFetcher(
    private val owner: HomeNetworkDependencies,
    private val latitude: Double,
    private val longitude: Double
) {
    private val authType: AuthType? = AuthType.JWT
    private val jsonType = ContentType.Application.Json
    private val contentType = ContentType.Application.Json

    suspend fun fetch(): MainBannerResponseDto {
        // This token is read from owner's user source, and only whether it is non-empty is passed
        // on to configureRequest.
        val jwtToken = owner.localUserSource.getJwtToken().firstOrNull()?.jwtToken
        val hasJwtToken = !jwtToken.isNullOrEmpty()
        val client = owner.client
        val block: HttpRequestBuilder.() -> Unit = {
            configureRequest(hasJwtToken, owner, latitude, longitude)
        }
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url("https://gateway.example/restaurant-list/banners/main")
        // Resolved lazily through Koin, separately from owner.localUserSource; the user id,
        // version code, tokens and tenant below are all read from this instance.
        val localUserSource: LocalUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = localUserSource.getUser().firstOrNull()?.userId
        // Fallback version code when none is stored
        val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, jsonType, contentType, versionCode, userId))
        if (authType != null) {
            // Because authType is fixed to JWT, this always takes the JWT branch.
            val token = when (authType) {
                AuthType.ACCESS_TOKEN -> localUserSource.getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
            }
            // A missing or empty token leaves the Authorization header unset instead of sending a
            // bare "Bearer " value.
            if (!token.isNullOrEmpty()) {
                builder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }
        val tenant = localUserSource.getTenant().firstOrNull()
        // Without a stored tenant, providerId falls back to the FENDEVIK id.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        // Runs after all the headers above, so addAuthorizationHeader is applied last, and this is
        // where the lat and lon query parameters are added.
        builder.block()
        return HttpStatement(builder, client).execute().body()
    }

    /**
     * Latitude and longitude arrive as arguments, so 52.5 and 13.4 become the query parameters
     * lat=52.5 and lon=13.4.
     */
    private fun HttpRequestBuilder.configureRequest(
        hasJwtToken: Boolean,
        owner: HomeNetworkDependencies,
        latitude: Double,
        longitude: Double
    ) {
        addAuthorizationHeader(hasJwtToken, owner.networkConfiguration.defaultJwtToken)
        parameter("lat", latitude)
        parameter("lon", longitude)
    }
}

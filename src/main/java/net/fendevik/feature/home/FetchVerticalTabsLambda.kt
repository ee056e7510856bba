/*
 * Builds a GET request for the vertical home tabs, sends it through the service's client and
 * decodes the body into VerticalTabsResponseDto. invoke reads the user id, version code, JWT and
 * tenant from a LocalUserSource taken from Koin, using the first value of each flow. It adds
 * default headers, then a Bearer header when a token exists, then a providerId header. Last, the
 * block runs the companion's configureRequest, which adds the authorization helper and the lat,
 * lon and version query parameters. No values are kept between calls, so each invoke reads the
 * stored values again.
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
import net.fendevik.feature.home.data.remote.dto.getVerticalHomeTabs.VerticalTabsResponseDto
import org.koin.java.KoinJavaComponent

/**
 * Fetches the vertical home tabs for the given coordinates.
 */
internal class FetchVerticalTabsLambda(
    private val service: HomeDataSources,
    private val latitude: Double,
    private val longitude: Double
) {
    suspend operator fun invoke(): VerticalTabsResponseDto {
        // True only when the first emitted JWT is neither null nor empty; configureRequest passes
        // it to addAuthorizationHeader along with the configured default token.
        val hasJwtToken = service.localUserSource.getJwtToken().firstOrNull()?.jwtToken.isNullOrEmpty().not()

        val client = service.client
        val authType = AuthType.JWT
        // Captured here but applied only at the end, after the stored headers and providerId, so
        // whatever configureRequest adds comes after them.
        val block: HttpRequestBuilder.() -> Unit = {
            configureRequest(hasJwtToken, service, latitude, longitude, this)
        }
        val contentType = ContentType.Application.Json
        val accept = ContentType.Application.Json
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url("https://api.example/restaurant-list/verticalTabs")

        // Default headers carry the app version (30710 when unknown) and the user id
        val localUserSource: LocalUserSource by KoinJavaComponent.inject(LocalUserSource::class.java)
        val userId = localUserSource.getUser().firstOrNull()?.userId
        // Falls back when the flow completes without a value or its first value is null.
        val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))

        // authType is fixed to JWT, so the token always comes from getJwtToken, and a missing or
        // empty token adds no Bearer header.
        val token = when (authType) {
            AuthType.ACCESS_TOKEN -> localUserSource.getAccessToken().firstOrNull()?.accessToken
            AuthType.JWT -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
        }
        if (!token.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $token")
        }

        val tenant = localUserSource.getTenant().firstOrNull()
        // When no tenant is stored, the Tenant.FENDEVIK id is sent as providerId.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        builder.block()

        val response = HttpStatement(builder, client).execute()
        // body<VerticalTabsResponseDto>() decodes the response payload into the DTO that the
        // caller receives.
        return response.call.body<VerticalTabsResponseDto>()
    }

    private companion object {
        /**
         * Configures the request with authentication and necessary parameters.
         */
        fun configureRequest(
            hasJwtToken: Boolean,
            service: HomeDataSources,
            latitude: Double,
            longitude: Double,
            builder: HttpRequestBuilder
        ) {
            // Apply authentication header utility
            builder.addAuthorizationHeader(hasJwtToken, service.networkConfiguration.defaultJwtToken)

            with(builder) {
                parameter("lat", latitude)
                parameter("lon", longitude)
                // version is always 2 and does not depend on the app version code sent in the
                // headers.
                parameter("version", 2)
            }
        }
    }
}

/*
 * Builds and runs one GET request for offer details at the given coordinates and decodes the JSON
 * reply into ItemCollectionResponseDto. The request gets default headers, a bearer token when a
 * JWT is stored and a providerId taken from the stored tenant. configureRequest then runs as the
 * last step, adding the default authorization and the lat, lon and offerPageId query parameters.
 * The JWT flow is read twice: once to decide whether the default token is needed, and again when
 * the bearer header is built.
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
import net.fendevik.feature.home.data.remote.dto.itemCollection.ItemCollectionResponseDto

import org.koin.java.KoinJavaComponent

class OfferDetailsFetch(
    private val dependencies: RemoteItemCollectionSource,
    private val latitude: Double,
    private val longitude: Double
) {

    suspend operator fun invoke(): ItemCollectionResponseDto {
        val token = dependencies
            .localUserSource
            .jwtToken
            .firstOrNull()
            ?.takeIf { !it.jwtToken.isNullOrEmpty() }
        // This is true only when a stored JWT exists and is non-empty. It is passed as skip, so
        // the configured default token is used only when no such JWT exists.
        val hasJwtToken = token != null

        val client = dependencies.client
        val authType: AuthType? = AuthType.JWT
        val block: (HttpRequestBuilder.() -> Unit)? = {
            configureRequest(this, hasJwtToken, dependencies, latitude, longitude, 1)
        }
        val contentType = ContentType.Application.Json
        val accept = ContentType.Application.Json

        val requestBuilder = HttpRequestBuilder()
        requestBuilder.method = HttpMethod.Get
        requestBuilder.url("https://portal-gateway.example/restaurant-list/offers/details")

        val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
        // Falls back to a fixed version code when none is stored
        val versionCode = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        requestBuilder.headers(DefaultHeadersConfigurer(requestBuilder, contentType, accept, versionCode, userId))

        if (authType != null) {
            val authToken = when (authType) {
                AuthType.ACCESS_TOKEN -> resolveLocalUserSource(localUserSource).getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT -> resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
            }
            // No Authorization header is set when the stored token is null or empty.
            if (!authToken.isNullOrEmpty()) {
                requestBuilder.header(HttpHeaders.Authorization, "Bearer $authToken")
            }
        }

        val tenant = resolveLocalUserSource(localUserSource).getTenant().firstOrNull()
        // When no tenant is stored, providerId is sent as Tenant.FENDEVIK's id.
        requestBuilder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        // This runs after every header above has been set, so configureRequest's changes are
        // applied last.
        block?.invoke(requestBuilder)

        val response = HttpStatement(requestBuilder, client).execute()
        // The body is deserialized from the response as ItemCollectionResponseDto.
        return response.body<ItemCollectionResponseDto>()
    }
}

/**
 * Passes the network configuration's default JWT to addAuthorizationHeader with skip equal to
 * hasJwtToken. It then appends the coordinates and page id as query parameters, for example
 * lat=24.7&lon=46.7&offerPageId=1.
 */
private fun configureRequest(
    requestBuilder: HttpRequestBuilder,
    hasJwtToken: Boolean,
    dependencies: RemoteItemCollectionSource,
    latitude: Double,
    longitude: Double,
    offerPageId: Int
) {
    requestBuilder.addAuthorizationHeader(
        skip = hasJwtToken,
        defaultAuthorizationToken = dependencies.networkConfiguration.defaultJwtToken
    )

    requestBuilder.apply {
        parameter("lat", latitude)
        parameter("lon", longitude)
        parameter("offerPageId", offerPageId)
    }
}

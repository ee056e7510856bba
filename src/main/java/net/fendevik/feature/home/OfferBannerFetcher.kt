/*
 * Builds and sends a GET request for offer-banner availability and decodes the JSON reply into
 * OfferBannerAvailabilityResponseDto. fetch assembles the request in a fixed order: default
 * headers from the Koin-injected user source, an optional Bearer token, the providerId header, and
 * last configureOfferRequest, which runs the authorization step from HomeNetworkDependencies and
 * adds the coordinates. Because configureOfferRequest runs last, whatever it sets is applied after
 * the headers fetch has already added.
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
import net.fendevik.feature.home.data.remote.dto.getBanners.OfferBannerAvailabilityResponseDto

import org.koin.java.KoinJavaComponent

/**
 * Thin fetcher for the offer-banner availability endpoint.
 *
 * Applies the default headers, the authorization header and the provider ID, and returns the
 * typed [OfferBannerAvailabilityResponseDto] directly.
 *
 * [latitude] / [longitude] are always sent as query params (`?lat=...&lon=...`).
 */
internal class OfferBannerFetcher(
    private val dependencies: HomeNetworkDependencies,
    private val latitude: Double,
    private val longitude: Double,
) {
    suspend fun fetch(): OfferBannerAvailabilityResponseDto {
        // hasToken is true only when the stored JWT is non-null and non-empty; it reads the first
        // emission from dependencies.localUserSource, not from the Koin-injected source used
        // below.
        val hasToken = dependencies.localUserSource.getJwtToken().firstOrNull()?.jwtToken.isNullOrEmpty().not()
        val client = dependencies.client
        val authType = AuthType.JWT
        val configure: HttpRequestBuilder.() -> Unit = {
            configureOfferRequest(hasToken, dependencies, latitude, longitude)
        }
        val contentType = ContentType.Application.Json
        val accept = ContentType.Application.Json
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url("https://api-gateway.example/restaurant-list/offers/available")
        val userSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = resolveLocalUserSource(userSource).getUser().firstOrNull()?.userId
        val versionCode = resolveLocalUserSource(userSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))
        // authType is fixed to JWT above, so this always reads the JWT token from the
        // Koin-injected source.
        val token = when (authType) {
            AuthType.ACCESS_TOKEN -> resolveLocalUserSource(userSource).getAccessToken().firstOrNull()?.accessToken
            AuthType.JWT -> resolveLocalUserSource(userSource).getJwtToken().firstOrNull()?.jwtToken
        }
        // A null or empty token adds no Authorization header, rather than sending "Bearer " with
        // nothing after it.
        if (!token.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $token")
        }
        val tenant = resolveLocalUserSource(userSource).getTenant().firstOrNull()
        // Without a stored tenant, the provider ID defaults to Tenant.FENDEVIK.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        builder.configure()
        // Executes the built request with the client from dependencies and decodes the response
        // body straight into the DTO type.
        return HttpStatement(builder, client).execute().body<OfferBannerAvailabilityResponseDto>()
    }
}

private fun HttpRequestBuilder.configureOfferRequest(
    hasToken: Boolean,
    dependencies: HomeNetworkDependencies,
    latitude: Double,
    longitude: Double,
) {
    // hasToken and defaultJwtToken are passed on unchanged; addAuthorizationHeader decides which
    // header, if any, this adds.
    addAuthorizationHeader(hasToken, dependencies.networkConfiguration.defaultJwtToken)
    parameter("lat", latitude)
    // Worked example: latitude 52.5 and longitude 13.4 add ?lat=52.5&lon=13.4 to the request URL.
    parameter("lon", longitude)
}

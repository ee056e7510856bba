/*
 * Fetches one page of restaurants for a partner type and returns the decoded response. invoke
 * builds a GET request in a fixed order: default headers from the stored version code and user id,
 * a Bearer header from the stored JWT when one exists, a providerId header, and finally the
 * configurer, which adds the query parameters. Each stored value is read from the first emission
 * of its flow, so an empty flow reads as null.
 */
package net.fendevik.feature.home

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
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.SearchRestaurantsResponseDto
import org.koin.java.KoinJavaComponent

class SearchRestaurantsRequest(
    private val dependencies: RemoteListByPartnerTypeSource,
    private val filters: List<FilterTag>,
    private val partnerTypeId: Int,
    private val page: Int,
    private val lat: Double?,
    private val lon: Double?
) {
    suspend operator fun invoke(): SearchRestaurantsResponseDto {
        // This is true when the JWT from the dependencies' user source is non-empty. It is decided
        // before the request is built and is later passed to addAuthorizationHeader together with
        // the configured default JWT.
        val isAuthorizationHeaderNeeded: Boolean =
            !dependencies.localUserSource.getJwtToken().firstOrNull()?.jwtToken.isNullOrEmpty()

        val client: HttpClient = dependencies.client
        val authType = AuthType.JWT
        val configurer: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            applyRequestParameters(
                isAuthorizationHeaderNeeded = isAuthorizationHeaderNeeded,
                dependencies = dependencies,
                filters = filters,
                partnerTypeId = partnerTypeId,
                page = page,
                lat = lat,
                lon = lon,
                builder = requestBuilder
            )
        }
        val contentType = ContentType.Application.Json
        val acceptType = ContentType.Application.Json

        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url("https://portal-gateway.example/restaurant-list/partners/list")

        // A second user source is resolved through Koin, and every header value below is read from
        // it rather than from dependencies.localUserSource.
        val localUserSource: Lazy<LocalUserSource> =
            KoinJavaComponent.inject(LocalUserSource::class.java)
        val userId: Long? = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
        // Falls back to a built-in version code when none is stored
        val versionCode: Int = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, acceptType, versionCode, userId))

        // Because authType is set to JWT above, the token here is the stored JWT.
        val token: String? = when (authType) {
            AuthType.ACCESS_TOKEN ->
                resolveLocalUserSource(localUserSource).getAccessToken().firstOrNull()?.accessToken

            AuthType.JWT ->
                resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
        }
        // A missing or empty token adds no Authorization header at this step.
        if (!token.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $token")
        }

        val tenant: Tenant? = resolveLocalUserSource(localUserSource).getTenant().firstOrNull()
        // When no tenant is stored, the id of Tenant.FENDEVIK is used, so providerId is always sent.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        // The configurer runs after all headers above are set, so its parameters are added last.
        configurer(builder)

        // Sends the request with the dependencies' client and decodes the body into
        // SearchRestaurantsResponseDto.
        return HttpStatement(builder, client).execute().body()
    }

    private fun applyRequestParameters(
        isAuthorizationHeaderNeeded: Boolean,
        dependencies: RemoteListByPartnerTypeSource,
        filters: List<FilterTag>,
        partnerTypeId: Int,
        page: Int,
        pageSize: Int = 50,
        lat: Double?,
        lon: Double?,
        builder: HttpRequestBuilder
    ) = with(builder) {
        addAuthorizationHeader(isAuthorizationHeaderNeeded, dependencies.networkConfiguration.defaultJwtToken)

        if (filters.isNotEmpty()) {
            // Each filter adds its own filtersIds entry, so ids 3 and 7 give
            // filtersIds=3&filtersIds=7.
            filters.forEach { filter ->
                parameter(
                    key = "filtersIds",
                    value = filter.id
                )
            }
        }

        parameter(key = "partnerTypeId", value = partnerTypeId)
        parameter(key = "page", value = page)
        // invoke never passes pageSize, so every request asks for 50 items.
        parameter(key = "pageSize", value = pageSize)
        // Ktor skips a parameter whose value is null, so lat and lon are sent only when they are
        // known.
        parameter(key = "lat", value = lat)
        parameter(key = "lon", value = lon)
   }
}

/*
 * Sends a GET for a partner with its menu categories at fixed coordinates and decodes the JSON
 * reply into PartnerWithMenuCategoriesResponseDto. fetch builds the request in order: default
 * headers, a bearer token from the Koin-injected user source, the providerId header, and last
 * configureRequest, which adds the authorization helper and the lat and lon query parameters.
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
import net.fendevik.feature.home.data.remote.dto.getPartnerWithMenuCategories.PartnerWithMenuCategoriesResponseDto
import org.koin.java.KoinJavaComponent

internal class PartnerWithMenuCategoriesFetcher(
    private val provider: HomeRemoteDataSource,
    private val latitude: Double,
    private val longitude: Double,
) {
    private fun configureRequest(
        authenticated: Boolean,
        provider: HomeRemoteDataSource,
        latitude: Double,
        longitude: Double,
        builder: HttpRequestBuilder,
    ) {
        builder.addAuthorizationHeader(
            authenticated,
            provider.networkConfiguration.defaultJwtToken,
        )
        builder.parameter(
            key = "lat",
            value = latitude,
        )
        builder.parameter(
            key = "lon",
            value = longitude,
        )

    }

    suspend fun fetch(): PartnerWithMenuCategoriesResponseDto {
        // True only when a stored JWT exists and is non-empty; this flag comes from the provider's
        // user source and is handed to addAuthorizationHeader.
        val authenticated = provider.localUserSource.getJwtToken().firstOrNull()?.jwtToken?.isNotEmpty() == true

        val client = provider.client
        // authType is fixed to JWT, so the when below always reads the JWT token.
        val authType: AuthType? = AuthType.JWT
        val configureBuilder: (HttpRequestBuilder) -> Unit = {
            configureRequest(
                authenticated,
                provider,
                latitude,
                longitude,
                it
            )
        }
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url("https://portal-gateway.example/restaurant-list/partnerWithMenuCategories")
        // The source is resolved lazily from Koin on first access, which is the next line.
        val userSource: LocalUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = userSource.user.firstOrNull()?.userId
        // A missing version code falls back to DEFAULT_VERSION_CODE; userId stays null when no
        // user is stored.
        val versionCode = userSource.versionCode.firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(
            DefaultHeadersConfigurer(
                builder,
                ContentType.Application.Json,
                ContentType.Application.Json,
                versionCode,
                userId,
            )
        )
        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN -> userSource.accessToken.firstOrNull()?.accessToken
                AuthType.JWT -> userSource.jwtToken.firstOrNull()?.jwtToken
            }
            // Anonymous calls with no stored token go out without this Authorization header.
            if (!token.isNullOrEmpty()) {
                builder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }
        val tenant = userSource.tenant.firstOrNull()
        // A missing tenant falls back to Tenant.FENDEVIK's id, so providerId is always sent.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        // Runs after every header above has been written.
        configureBuilder(builder)

        // execute sends the request and body() deserializes the reply into the DTO.
        return HttpStatement(builder, client).execute().body()
    }
}

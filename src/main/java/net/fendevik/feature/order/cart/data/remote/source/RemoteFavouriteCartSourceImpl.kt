/*
 * Sends one authenticated GET request that adds a favourite order to the cart for a branch, and
 * returns the decoded response. The ids are filled into a path template and joined to the optional
 * v3 base URL. Headers come from cached user data: default JSON and version headers, a bearer
 * token when one is present, and the tenant id.
 */
package net.fendevik.feature.order.cart.data.remote.source

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath

import kotlinx.coroutines.flow.firstOrNull

import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.order.cart.data.remote.dto.ReorderFavCatalogOrderResponseDto

import org.koin.java.KoinJavaComponent

class RemoteFavouriteCartSourceImpl(
    private val client: HttpClient,
    networkConfig: NetworkConfig,
) : RemoteFavouriteCartSource {
    /**
     * Null when no v3 base URL is configured; the request then gets only the encoded path.
     */
    private val baseUrl: String? = networkConfig.baseUrlV3

    suspend fun getNewFavouriteCatalogOrderDetails(
        orderId: String,
        branchId: String,
    ): ReorderFavCatalogOrderResponseDto {
        // The ids are put in as given, without URL encoding; orderId 12 and branchId 7 give
        // new-order/api/v5/favorite/12/7/add-to-cart.
        var pathValue = "new-order/api/v5/favorite/{order-id}/{branch-id}/add-to-cart"

        pathValue = pathValue
            .replace("{order-id}", orderId)
            .replace("{branch-id}", branchId)

        val builder = CartRequestFactory.createRequestBuilder(HttpMethod.Get)

        if (baseUrl != null) {
            // The path has no leading slash, so the base URL needs a trailing slash for the two to
            // join correctly.
            builder.url(baseUrl + pathValue)
        } else {
            builder.url.encodedPath = pathValue
        }

        // Resolved from Koin on each call, not passed to the constructor.
        val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)

        builder.apply {
            // Each cached value is the first item its flow emits; with no cached user, userId
            // stays null.
            val userId = resolveLocalUserSource(localUserSource).user.firstOrNull()?.userId
            // Fallback app version code when none is cached
            val appVersion = resolveLocalUserSource(localUserSource).versionCode.firstOrNull() ?: DEFAULT_VERSION_CODE

            headers(
                DefaultHeadersConfigurer(
                    builder,
                    ContentType.Application.Json,
                    ContentType.Application.Json,
                    appVersion,
                    userId,
                )
            )

            var token: String? = null

            when (AuthType.JWT) {
                AuthType.ACCESS_TOKEN -> {
                    token = resolveLocalUserSource(localUserSource).accessToken.firstOrNull()?.accessToken
                }
                AuthType.JWT -> {
                    token = resolveLocalUserSource(localUserSource).jwtToken.firstOrNull()?.jwtToken
                }
            }

            // A null or empty token means no Authorization header is sent.
            if (!token.isNullOrEmpty()) {
                header(HttpHeaders.Authorization, "Bearer $token")
            }

            // Falls back to FENDEVIK when no tenant is cached, so providerId is always sent.
            val currentTenant = resolveLocalUserSource(localUserSource).tenant.firstOrNull() ?: Tenant.FENDEVIK
            header("providerId", currentTenant.id)
        }

        // Body decodes the JSON response into the DTO and throws if decoding fails.
        val httpResponse = HttpStatement(builder, client).execute()

        return httpResponse.body<ReorderFavCatalogOrderResponseDto>()
    }
}

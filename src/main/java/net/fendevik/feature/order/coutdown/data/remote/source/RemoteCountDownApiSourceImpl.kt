/*
 * Sends two authenticated order requests with Ktor: a GET that fetches compressed order details
 * and a PUT that cancels an order. Both methods follow the same steps. Each builds a request from
 * CartRequestFactory, sets the URL, and reads the user id, version code, JWT and tenant from a
 * LocalUserSource looked up through Koin. It adds these as headers, then executes the request and
 * reads the response body into the DTO. Only the client and base URL are shared between calls.
 */
package net.fendevik.feature.order.coutdown.data.remote.source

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
import net.fendevik.feature.order.cart.data.remote.source.CartRequestFactory
import net.fendevik.feature.order.coutdown.data.remote.dto.CancelOrderResponseDto
import net.fendevik.feature.order.coutdown.data.remote.dto.OrderDetailsCompressedDto

import org.koin.java.KoinJavaComponent

class RemoteCountDownApiSourceImpl(
    private val client: HttpClient,
    networkConfig: NetworkConfig
) : RemoteCountDownApiSource {

    /**
     * Read once at construction. Plain string concatenation adds no slash, so a non-null base URL
     * needs a trailing slash before the relative paths.
     */
    private val baseUrl = networkConfig.baseUrlV3

    override suspend fun getCompressedOrderDetails(orderId: String): OrderDetailsCompressedDto {
        val authType = AuthType.JWT
        // The id is placed into the path as given, so "42" gives
        // "new-order/api/v4/order/42/details-compressed".
        val path = "new-order/api/v4/order/{order-id}/details-compressed".replace("{order-id}", orderId)
        val builder = CartRequestFactory.createRequestBuilder(HttpMethod.Get)
        // Without a base url only the path is set on the request
        if (baseUrl != null) {
            builder.url(baseUrl + path)
        } else {
            builder.url.encodedPath = path
        }

        // Koin returns a lazy reference that is handed to resolveLocalUserSource again for every
        // value read below.
        val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        // firstOrNull takes the flow's first emission. If the flow completes empty, or holds no
        // user, the user id is null.
        val userId = resolveLocalUserSource(localUserSource).user.firstOrNull()?.userId
        // When no version code is emitted, DEFAULT_VERSION_CODE is sent instead.
        val appVersion = resolveLocalUserSource(localUserSource).versionCode.firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(
            DefaultHeadersConfigurer(
                builder,
                ContentType.Application.Json,
                ContentType.Application.Json,
                appVersion,
                userId
            )
        )

        // authType is fixed to JWT above, so only the JWT branch runs here.
        val token = when (authType) {
            AuthType.ACCESS_TOKEN -> resolveLocalUserSource(localUserSource).accessToken.firstOrNull()?.accessToken
            AuthType.JWT -> resolveLocalUserSource(localUserSource).jwtToken.firstOrNull()?.jwtToken
        }
        // A missing or empty token leaves out the Authorization header, and the request is still
        // sent.
        if (!token.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $token")
        }

        val tenant = resolveLocalUserSource(localUserSource).tenant.firstOrNull()
        // With no stored tenant, providerId falls back to the Tenant.FENDEVIK id.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)

        // The response body is deserialized into the declared return type.
        return HttpStatement(builder, client).execute().body()
    }

    /**
     * Uses PUT on an older path with no version segment. The Int id is turned into text, so 17
     * gives "order/api/order/17/cancel".
     */
    override suspend fun cancelOrder(orderId: Int): CancelOrderResponseDto {
        val authType = AuthType.JWT
        val path = "order/api/order/{orderId}/cancel".replace("{orderId}", orderId.toString())
        val builder = CartRequestFactory.createRequestBuilder(HttpMethod.Put)
        // Without a base url only the path is set on the request
        if (baseUrl != null) {
            builder.url(baseUrl + path)
        } else {
            builder.url.encodedPath = path
        }

        val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = resolveLocalUserSource(localUserSource).user.firstOrNull()?.userId
        val appVersion = resolveLocalUserSource(localUserSource).versionCode.firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(
            DefaultHeadersConfigurer(
                builder,
                ContentType.Application.Json,
                ContentType.Application.Json,
                appVersion,
                userId
            )
        )

        val token = when (authType) {
            AuthType.ACCESS_TOKEN -> resolveLocalUserSource(localUserSource).accessToken.firstOrNull()?.accessToken
            AuthType.JWT -> resolveLocalUserSource(localUserSource).jwtToken.firstOrNull()?.jwtToken
        }
        // As above, no Authorization header is added when the stored JWT is null or empty.
        if (!token.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $token")
        }

        val tenant = resolveLocalUserSource(localUserSource).tenant.firstOrNull()
        // Falls back to the Tenant.FENDEVIK id, the same as getCompressedOrderDetails.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)

        return HttpStatement(builder, client).execute().body()
    }
}

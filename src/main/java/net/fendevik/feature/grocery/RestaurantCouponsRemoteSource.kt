/*
 * Fetches the coupons for one restaurant branch as a CouponsResponseDto. It builds a single GET
 * request, adds the default headers, a bearer token and a providerId header, and attaches
 * restaurantId and branchId as query parameters. It then executes the request and deserializes the
 * body. The user, version code, token and tenant are each read as the first value of a flow from a
 * LocalUserSource injected through Koin.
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
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.grocery.data.remote.dto.getStoreCoupons.CouponsResponseDto
import org.koin.java.KoinJavaComponent

class RestaurantCouponsRemoteSource(
    val httpClient: HttpClient,
    val networkConfig: NetworkConfig
) : StoreCouponsRemoteSource {
    suspend fun getRestaurantCoupons(restaurantId: Int, branchId: Int): CouponsResponseDto {
        // Because authType is always JWT here, the token is read from the stored JWT rather than
        // the access token.
        val authType: AuthType? = AuthType.JWT
        val baseUrl = networkConfig.baseUrlV3
        val parameters: HttpRequestBuilder.() -> Unit = {
            addCouponParameters(restaurantId, branchId, this)
        }
        val contentType = ContentType.Application.Json
        val acceptType = ContentType.Application.Json
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        // With a base URL, the full address is set. Otherwise only the encoded path is written and
        // the host is left at the builder's default.
        if (baseUrl != null) {
            builder.url(baseUrl + "partner/api/v1/customer-mobile/RestaurantCoupons")
        } else {
            builder.url.encodedPath = "partner/api/v1/customer-mobile/RestaurantCoupons"
        }
        val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        // firstOrNull reads only the first emitted user. With no stored user, userId is null and
        // is passed to the header configurer as such.
        val userId = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
        // Fallback version code when none is stored
        val versionCode = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, acceptType, versionCode, userId))
        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN ->
                    resolveLocalUserSource(localUserSource).getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT ->
                    resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
            }
            // The Authorization header is added only for a non-empty token, so a missing token
            // sends the request unauthenticated.
            if (!token.isNullOrEmpty()) {
                builder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }
        val tenant = resolveLocalUserSource(localUserSource).getTenant().firstOrNull()
        // With no stored tenant, the FENDEVIK id is sent.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        // Adds the query parameters after the headers, for example restaurantId=12&branchId=3.
        parameters(builder)
        // The response body is deserialized into CouponsResponseDto; a body that does not match
        // that type makes this call throw.
        return HttpStatement(builder, httpClient).execute().body()
    }

    private fun addCouponParameters(
        restaurantId: Int,
        branchId: Int,
        block: HttpRequestBuilder
    ) {
        block.parameter("restaurantId", restaurantId)
        block.parameter("branchId", branchId)
    }
}

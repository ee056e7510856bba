/*
 * Fetches a restaurant branch's coupons with one GET request and decodes the reply into a
 * CouponsResponseDto. Each call builds the request by hand. It resolves the URL from the v3 base
 * URL and reads the user id, version code, JWT and tenant from the injected local user source. It
 * then applies the default headers, the Authorization and providerId headers, and the two id query
 * parameters, before executing the request on the given client.
 */
package net.fendevik.feature.menu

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
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.menu.data.remote.dto.getStoreCoupons.CouponsResponseDto
import org.koin.java.KoinJavaComponent

internal class RestaurantCouponsRemoteDataSource(
    private val httpClient: HttpClient,
    private val networkConfig: NetworkConfig
) : RefreshEvent {

    override suspend fun fetchCoupons(restaurantId: Int, branchId: Int): CouponsResponseDto {
        val authType = AuthType.JWT
        val baseUrl = networkConfig.baseUrlV3
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        if (baseUrl != null) {
            // The path is appended as plain text, so baseUrl must end with a slash for the URL to
            // be well formed.
            builder.url(baseUrl + "partner/api/v1/customer-mobile/RestaurantCoupons")
        } else {
            // Without a base URL only the encoded path is set, and protocol and host stay as the
            // builder holds them.
            builder.url.encodedPath = "partner/api/v1/customer-mobile/RestaurantCoupons"
        }
        val localUserSource: LocalUserSource by KoinJavaComponent.inject(LocalUserSource::class.java)
        val userId = localUserSource.user.firstOrNull()?.userId
        // Falls back to a fixed version code when none is stored
        val versionCode = localUserSource.versionCode.firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(
            DefaultHeadersConfigurer(
                builder,
                ContentType.Application.Json,
                ContentType.Application.Json,
                versionCode,
                userId
            )
        )
        // authType is fixed to JWT, so the stored JWT is the token read here.
        val token = when (authType) {
            AuthType.ACCESS_TOKEN -> localUserSource.accessToken.firstOrNull()?.accessToken
            AuthType.JWT -> localUserSource.jwtToken.firstOrNull()?.jwtToken
        }
        // A null or empty token sends the request with no Authorization header.
        if (!token.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $token")
        }
        val tenant = localUserSource.tenant.firstOrNull()
        // With no stored tenant, the providerId header falls back to the FENDEVIK tenant's id.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        builder.addCouponParameters(restaurantId, branchId)
        // Failures from executing the request or decoding the body propagate to the caller.
        return HttpStatement(builder, httpClient).execute().body()
    }

    private fun HttpRequestBuilder.addCouponParameters(
        restaurantId: Int,
        branchId: Int
    ) {
        // For restaurantId 12 and branchId 3 this adds ?restaurantId=12&branchId=3, in that order,
        // because mapOf keeps insertion order.
        val paramsList = mapOf("restaurantId" to restaurantId, "branchId" to branchId)
        paramsList.forEach { (key, value) ->
            parameter(key, value)
        }
    }

}

/*
 * Sends two authenticated GET requests about a product in a restaurant branch: one for its
 * preparation time and one for its menu item details. Both are keyed by restaurantId, branchId and
 * productId query parameters. Both methods take the same path: choose the endpoint, resolve it
 * against an optional base URL, read the user id, version code, JWT and tenant from a
 * LocalUserSource obtained through Koin, set headers and parameters, then execute on the shared
 * HttpClient and cast the decoded body. The details endpoint alone depends on a feature flag.
 * Nothing is kept between calls, so each request reads the stored user data again.
 */
package net.fendevik.feature.grocery

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.grocery.data.remote.dto.getMenuItemDetails.CanAddProductResponseDto
import net.fendevik.feature.grocery.data.remote.dto.getMenuItemDetails.GetMenuItemDetailsResponseDto
import org.koin.java.KoinJavaComponent

/**
 * Client, config and flags come in through the constructor, while LocalUserSource is looked up
 * from Koin inside each method.
 */
class GroceryRemoteDataSource(
    private val client: HttpClient,
    private val networkConfig: NetworkConfig,
    private val fendevikFeatureFlags: FendevikFeatureFlags,
) : MenuItemDetailsRemoteSource {

    override suspend fun fetchPreparationTime(
        restaurantId: String,
        branchId: String,
        productId: String,
    ): CanAddProductResponseDto {
        // The path has no leading slash and is appended to baseUrlV3 as is, so the joined URL is
        // only well formed when the base ends with a separator.
        val path = "grocery/api/v1/customer-mobile/item/preparation-time"
        val baseUrlV3 = networkConfig.baseUrlV3
        // Fixed to JWT, so the token below is read from getJwtToken.
        val authType: AuthType? = AuthType.JWT
        val configureRequest: (HttpRequestBuilder.() -> Unit)? = {
            parameter("restaurantId", restaurantId)
            parameter("branchId", branchId)
            parameter("productId", productId)
        }
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.method = HttpMethod.Get
        if (baseUrlV3 != null) {
            requestBuilder.url(baseUrlV3 + path)
        } else {
            // Without a base URL only the encoded path is set on the builder, and the host is left
            // untouched.
            requestBuilder.url.encodedPath = path
        }
        // inject yields a lazy handle that resolveLocalUserSource unwraps. Each firstOrNull takes
        // only the first value of its flow, or null if the flow completes empty.
        val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        // Null when no user is stored; it is then passed on as null to the default headers.
        val userId = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
        // Falls back to a fixed version code when none is stored
        val versionCode = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        // Both content type arguments are JSON, and the version code and user id become part of
        // the default headers.
        requestBuilder.headers(
            DefaultHeadersConfigurer(
                requestBuilder,
                ContentType.Application.Json,
                ContentType.Application.Json,
                versionCode,
                userId
            )
        )
        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN ->
                    resolveLocalUserSource(localUserSource).getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT ->
                    resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
            }
            // A missing or empty token sends the request without Authorization instead of failing;
            // a token abc yields the header value "Bearer abc".
            if (!token.isNullOrEmpty()) {
                requestBuilder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }
        val tenant = resolveLocalUserSource(localUserSource).getTenant().firstOrNull()
        // With no stored tenant the request is sent as Tenant.FENDEVIK.
        requestBuilder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        // Applies the query parameters last; ids r1, b2, p3 give
        // restaurantId=r1&branchId=b2&productId=p3.
        configureRequest?.invoke(requestBuilder)
        // Network or HTTP-layer failures surface as exceptions thrown from this call.
        val response: HttpResponse = HttpStatement(requestBuilder, client).execute()
        // bodyNullable may return null, and the cast to a non-null type then throws instead of
        // returning null.
        return response.call.bodyNullable(typeInfo<CanAddProductResponseDto>()) as CanAddProductResponseDto
    }

    override suspend fun fetchMenuItemDetails(
        restaurantId: String,
        branchId: String,
        productId: String,
    ): GetMenuItemDetailsResponseDto {
        // Only an explicit true selects the singular endpoint; false or null selects the plural
        // one.
        val path = if (fendevikFeatureFlags.isNestedVariantsEnabled() == true)
            "partner/api/v1/customer-mobile/customerMenuProductDetail"
        else "partner/api/v1/customer-mobile/customerMenuProductDetails"
        val baseUrlV3 = networkConfig.baseUrlV3
        val authType: AuthType? = AuthType.JWT
        val configureRequest: (HttpRequestBuilder.() -> Unit)? = {
            parameter("restaurantId", restaurantId)
            parameter("branchId", branchId)
            parameter("productId", productId)
        }
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.method = HttpMethod.Get
        if (baseUrlV3 != null) {
            requestBuilder.url(baseUrlV3 + path)
        } else {
            requestBuilder.url.encodedPath = path
        }
        val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
        // Falls back to a fixed version code when none is stored
        val versionCode = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        requestBuilder.headers(
            DefaultHeadersConfigurer(
                requestBuilder,
                ContentType.Application.Json,
                ContentType.Application.Json,
                versionCode,
                userId
            )
        )
        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN ->
                    resolveLocalUserSource(localUserSource).getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT ->
                    resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
            }
            if (!token.isNullOrEmpty()) {
                requestBuilder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }
        val tenant = resolveLocalUserSource(localUserSource).getTenant().firstOrNull()
        // As in fetchPreparationTime, a missing tenant falls back to Tenant.FENDEVIK.
        requestBuilder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        configureRequest?.invoke(requestBuilder)
        val response: HttpResponse = HttpStatement(requestBuilder, client).execute()
        // A null body again ends in a cast exception rather than a null result.
        return response.call.bodyNullable(typeInfo<GetMenuItemDetailsResponseDto>()) as GetMenuItemDetailsResponseDto
    }
}

/*
 * Sends authenticated GET requests for menu product data and decodes the JSON replies into
 * response objects. Both methods build an HttpRequestBuilder by hand in the same order: method and
 * URL, default headers from the stored user id and version code, a bearer token, a providerId
 * header from the stored tenant, then the query parameters. Each call makes its own lazy Koin
 * lookup of the local user source, and each stored value is read with firstOrNull, so only the
 * first emission is used, or null if there is none. The feature flags only decide which
 * product-detail path is called.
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
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails.CanAddProductResponseDto
import net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails.GetMenuItemDetailsResponseDto
import org.koin.java.KoinJavaComponent

class MenuItemRemoteDataSource(
    private val client: HttpClient,
    private val networkConfig: NetworkConfig,
    private val fendevikFeatureFlags: FendevikFeatureFlags
) : MenuApi {

    override suspend fun getMenuItemDetails(
        restaurantId: String,
        branchId: String,
        productId: String
    ): GetMenuItemDetailsResponseDto {
        // Only a flag result of exactly true selects the singular customerMenuProductDetail path;
        // any other result keeps the plural path.
        val apiPath = if (fendevikFeatureFlags.isNestedVariantsEnabled() == true) {
            "partner/api/v1/customer-mobile/customerMenuProductDetail"
        } else {
            "partner/api/v1/customer-mobile/customerMenuProductDetails"
        }
        val httpClient = client
        val method = HttpMethod.Get
        val baseUrl = networkConfig.baseUrlV3
        val authType: AuthType? = AuthType.JWT
        val block: (HttpRequestBuilder.() -> Unit)? = {
            parameter("restaurantId", restaurantId)
            parameter("branchId", branchId)
            parameter("productId", productId)
        }
        val contentType = ContentType.Application.Json
        val acceptType = ContentType.Application.Json
        val builder = HttpRequestBuilder()
        builder.method = method
        if (baseUrl != null) {
            // The base and path are joined as plain strings, so the base must end with a slash: a
            // base of host/ gives host/partner/api/..., while a base of host gives
            // hostpartner/api/....
            builder.url(baseUrl + apiPath)
        } else {
            // Without a base URL only the encoded path is set, and no host is given here.
            builder.url.encodedPath = apiPath
        }
        // Every read below goes through resolveLocalUserSource on this one Lazy.
        val lazyUserSource: Lazy<LocalUserSource> = KoinJavaComponent.inject(LocalUserSource::class.java)
        val userId: Long? = resolveLocalUserSource(lazyUserSource).getUser().firstOrNull()?.userId
        // Falls back to a fixed version code when none is stored
        val versionCode = resolveLocalUserSource(lazyUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, acceptType, versionCode, userId))
        if (authType != null) {
            // authType is fixed to JWT above, so the stored JWT is used and the ACCESS_TOKEN
            // branch is not taken in this method.
            val token = when (authType) {
                AuthType.ACCESS_TOKEN -> resolveLocalUserSource(lazyUserSource).getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT -> resolveLocalUserSource(lazyUserSource).getJwtToken().firstOrNull()?.jwtToken
            }
            // A missing or empty token leaves out the Authorization header, so the request is sent
            // without a bearer value.
            if (!token.isNullOrEmpty()) {
                builder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }
        val tenant = resolveLocalUserSource(lazyUserSource).getTenant().firstOrNull()
        // When no tenant is stored, the id of Tenant.FENDEVIK is sent as providerId.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        // Query parameters are applied last, after every header has been set; all three ids are
        // sent as given.
        block?.invoke(builder)
        // execute() sends the request and body() converts the reply into the declared DTO; a reply
        // that cannot be converted throws to the caller.
        return HttpStatement(builder, httpClient).execute().body()
    }

    /**
     * Builds the same request as getMenuItemDetails, with the same headers, token and parameters,
     * but always calls the grocery preparation-time path, whatever the flags say.
     */
    override suspend fun canAddProduct(
        restaurantId: String,
        branchId: String,
        productId: String
    ): CanAddProductResponseDto {
        val httpClient = client
        val method = HttpMethod.Get
        val baseUrl = networkConfig.baseUrlV3
        val authType: AuthType? = AuthType.JWT
        val block: (HttpRequestBuilder.() -> Unit)? = {
            parameter("restaurantId", restaurantId)
            parameter("branchId", branchId)
            parameter("productId", productId)
        }
        val contentType = ContentType.Application.Json
        val acceptType = ContentType.Application.Json
        val builder = HttpRequestBuilder()
        builder.method = method
        if (baseUrl != null) {
            builder.url(baseUrl + "grocery/api/v1/customer-mobile/item/preparation-time")
        } else {
            builder.url.encodedPath = "grocery/api/v1/customer-mobile/item/preparation-time"
        }
        val lazyUserSource: Lazy<LocalUserSource> = KoinJavaComponent.inject(LocalUserSource::class.java)
        val userId: Long? = resolveLocalUserSource(lazyUserSource).getUser().firstOrNull()?.userId
        // Falls back to a fixed version code when none is stored
        val versionCode = resolveLocalUserSource(lazyUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, acceptType, versionCode, userId))
        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN -> resolveLocalUserSource(lazyUserSource).getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT -> resolveLocalUserSource(lazyUserSource).getJwtToken().firstOrNull()?.jwtToken
            }
            if (!token.isNullOrEmpty()) {
                builder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }
        val tenant = resolveLocalUserSource(lazyUserSource).getTenant().firstOrNull()
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        block?.invoke(builder)
        // The reply is converted into CanAddProductResponseDto, and any conversion failure throws
        // to the caller.
        return HttpStatement(builder, httpClient).execute().body()
    }
}

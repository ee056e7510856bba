/*
 * Fetches the grocery products of one category for a restaurant branch with a single GET request
 * and decodes the response body into GetGroceryItemsResponseDto. Everything is built inside the
 * request builder: URL, default headers, an optional bearer token, the provider header and the
 * query parameters. The version code, user id, token and tenant are read from the locally stored
 * user data on every call.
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
import net.fendevik.feature.grocery.data.remote.dto.getGroceryItems.GetGroceryItemsResponseDto
import org.koin.java.KoinJavaComponent

const val ENDPOINT = "grocery/api/v1/customer-mobile/grocery-customerMenu-products-by-category"

class GroceryItemsApi(
    val httpClient: HttpClient,
    val networkConfig: NetworkConfig,
) : GroceryItemsRemoteSource {

    /**
     * The builder block runs in full before execute, so each call picks up the token and tenant
     * stored at that moment.
     */
    override suspend fun fetchGroceryItems(
        restaurantId: Int,
        branchId: Int,
        categoryId: String
    ): GetGroceryItemsResponseDto = HttpStatement(HttpRequestBuilder().apply {
        method = HttpMethod.Get
        // With a v3 base URL configured, the endpoint is appended to it; otherwise only the
        // encoded path is set, and scheme and host stay as the builder has them.
        networkConfig.baseUrlV3?.let { url(it + ENDPOINT) } ?: run { url.encodedPath = ENDPOINT }
        // Resolved lazily from Koin on first access, which happens on the next line.
        val localUserSource: LocalUserSource by KoinJavaComponent.inject(LocalUserSource::class.java)
        val userId = localUserSource.user.firstOrNull()?.userId
        // With no stored user, userId is null; with no stored version code, DEFAULT_VERSION_CODE
        // is sent.
        val versionCode = localUserSource.versionCode.firstOrNull() ?: DEFAULT_VERSION_CODE
        headers(
            DefaultHeadersConfigurer(
                this, ContentType.Application.Json, ContentType.Application.Json,
                versionCode, userId
            )
        )
        val jwt = localUserSource.jwtToken.firstOrNull()?.jwtToken
        // The Authorization header is added only for a token that is neither null nor empty.
        if (jwt.isNullOrEmpty().not()) header(HttpHeaders.Authorization, "Bearer $jwt")
        // When no tenant is stored, the request goes out as Tenant.FENDEVIK.
        val provideId = localUserSource.tenant.firstOrNull()
            ?: Tenant.FENDEVIK
        header("providerId", provideId.id)
        // Parameters are added after the URL is set, because setting the URL from a string
        // replaces its query.
        addRequestParameters(restaurantId, branchId, categoryId)
    }, httpClient).execute().body()

    /**
     * For example, 12, 3 and "fruit" produce ?restaurantId=12&branchId=3&categoryId=fruit.
     */
    private fun HttpRequestBuilder.addRequestParameters(
        restaurantId: Int,
        branchId: Int,
        categoryId: String
    ) {
        parameter("restaurantId", restaurantId)
        parameter("branchId", branchId)
        parameter("categoryId", categoryId)
    }
}

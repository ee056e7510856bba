/*
 * Fetches the signed-in user's order list and active-order count over HTTP with Ktor. Both calls
 * build a GET request the same way: resolve the URL against an optional base, read the user id,
 * version code, JWT and tenant from the locally cached user source injected through Koin, set
 * default and auth headers, then execute the request and decode the JSON body. The order-list call
 * also adds paging and keyword query parameters and switches to the IO dispatcher first.
 */
package net.fendevik.feature.order.myOrders.data.remote.source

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
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.order.cart.data.remote.source.createRequestBuilder
import net.fendevik.feature.order.myOrders.data.remote.dto.GetMyOrdersResponseDto
import org.koin.java.KoinJavaComponent

/**
 * Keeps no state between requests, so every call reads the cached user values anew.
 */
class RemoteMyOrdersSource(
    private val client: HttpClient,
    private val networkConfig: NetworkConfig,
    private val ioDispatcher: CoroutineDispatcher,
) : MyOrdersSource {

    /**
     * The keyword and page number go out as query parameters, and the response is decoded into a
     * single GetMyOrdersResponseDto.
     */
    override suspend fun getMyOrders(keyword: String,page: Int, ): GetMyOrdersResponseDto = withContext(ioDispatcher) {
        // This is fixed to JWT, so the ACCESS_TOKEN branch below is never taken here. Being
        // nullable lets the whole auth block be skipped if it is set to null.
        val type: AuthType? = AuthType.JWT
        val acceptContentType = ContentType.Application.Json
        val contentType = ContentType.Application.Json

        HttpStatement(
            builder = createRequestBuilder(HttpMethod.Get).apply {
                // With a base URL set, the path is appended directly, so a base ending in '/'
                // yields base plus new-order/api/v6/order/all. Without a base, only the encoded
                // path is set and the builder's default host is kept.
                networkConfig.baseUrlV3?.also {
                    url("${it}new-order/api/v6/order/all")
                } ?: run { url.encodedPath = "new-order/api/v6/order/all" }

                // This is a lazy Koin injection, and resolveLocalUserSource turns it into the
                // source itself. Each firstOrNull below takes only the current cached value, or
                // null when the flow ends empty.
                val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
                val userId = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
                // 30710 is used when no version code is cached
                val versionCode = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
                headers(DefaultHeadersConfigurer(this, acceptContentType, contentType, versionCode, userId))

                if (type != null) {
                    val token = when (type) {
                        AuthType.ACCESS_TOKEN ->
                            resolveLocalUserSource(localUserSource).getAccessToken().firstOrNull()?.accessToken
                        AuthType.JWT ->
                            resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
                    }
                    // A missing or empty token sends the request without an Authorization header
                    // rather than with a bare 'Bearer '.
                    if (!token.isNullOrEmpty()) {
                        header(HttpHeaders.Authorization, "Bearer $token")
                    }
                }

                val tenant = resolveLocalUserSource(localUserSource).getTenant().firstOrNull()
                // If no tenant is cached, the providerId header falls back to Tenant.FENDEVIK.
                header("providerId", (tenant ?: Tenant.FENDEVIK).id)
                applyQueryParams(page,keyword, this)

            },
            client = client
        ).execute().body<GetMyOrdersResponseDto>()
    }

    /**
     * Uses a different API version path than getMyOrders and decodes the response body as a plain
     * Int. Headers and auth follow the same steps as getMyOrders, but no query parameters are
     * sent.
     */
    override suspend fun getActiveOrders(): Int {
        val type: AuthType? = AuthType.JWT
        val acceptContentType = ContentType.Application.Json
        val contentType = ContentType.Application.Json

        return HttpStatement(
            builder = createRequestBuilder(HttpMethod.Get).apply {
                networkConfig.baseUrlV3?.also {
                    url("${it}new-order/api/v4/order/count-active")
                } ?: run { url.encodedPath = "new-order/api/v4/order/count-active" }

                val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
                val userId = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
                // 30710 is used when no version code is cached
                val versionCode = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
                headers(DefaultHeadersConfigurer(this, acceptContentType, contentType, versionCode, userId))

                if (type != null) {
                    val token = when (type) {
                        AuthType.ACCESS_TOKEN ->
                            resolveLocalUserSource(localUserSource).getAccessToken().firstOrNull()?.accessToken
                        AuthType.JWT ->
                            resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
                    }
                    if (!token.isNullOrEmpty()) {
                        header(HttpHeaders.Authorization, "Bearer $token")
                    }
                }

                val tenant = resolveLocalUserSource(localUserSource).getTenant().firstOrNull()
                header("providerId", (tenant ?: Tenant.FENDEVIK).id)
            },
            client = client
        ).execute().body<Int>()
    }

     /**
      * Names are sent exactly as written, lowercase 'page' and capitalized 'Keyword'. For example,
      * page 2 with keyword milk gives page=2&Keyword=milk.
      */
     private fun applyQueryParams(page: Int, keyword: String, builder: HttpRequestBuilder) {
        builder.parameter("page", page)
        builder.parameter("Keyword", keyword)
    }
}

/*
 * Fetches one restaurant branch's menu with an HTTP GET and decodes the body into
 * GetStoreMenuListResponseDto. The request is built in steps: URL, then default headers from the
 * cached version code and user id, then a bearer token, then a providerId header, and last the
 * query parameters. Each cached value comes from LocalUserSource, resolved through Koin, as the
 * first emission of its flow.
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
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.menu.data.remote.dto.getMenuList.GetStoreMenuListResponseDto
import org.koin.java.KoinJavaComponent

class MenuRemoteSourceImpl(
    val client: HttpClient,
    val networkConfig: NetworkConfig,
) : MenuDataSource {

    override suspend fun fetchMenuList(restaurantId: Int, branchId: Int): GetStoreMenuListResponseDto {
        // Fixed to JWT, so the token below comes from getJwtToken.
        val authType = AuthType.JWT
        val setMenuParameters: HttpRequestBuilder.() -> Unit = {
            parameter("restaurantId", restaurantId)
            parameter("branchId", branchId)
        }
        val baseUrlV3 = networkConfig.baseUrlV3
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        // The path is appended with no separator, so baseUrlV3 must end with a slash. Without a
        // base URL, only the encoded path is set on the builder.
        if (baseUrlV3 != null) {
            builder.url(baseUrlV3 + "partner/api/v1/customer-mobile/customerMenu")
        } else {
            builder.url.encodedPath = "partner/api/v1/customer-mobile/customerMenu"
        }
        val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        // Null when no user is cached. The null is then passed on to the default headers.
        val userId = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
        // Fallback version code when none is cached
        val versionCode = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(
            DefaultHeadersConfigurer(
                builder,
                ContentType.Application.Json,
                ContentType.Application.Json,
                versionCode,
                userId
            )
        )
        val token = when (authType) {
            AuthType.ACCESS_TOKEN -> resolveLocalUserSource(localUserSource).getAccessToken().firstOrNull()?.accessToken
            AuthType.JWT -> resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
        }
        // The Authorization header is sent only for a non-null, non-empty token. With no token,
        // the request goes out without it.
        if (!token.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $token")
        }
        val tenant = resolveLocalUserSource(localUserSource).getTenant().firstOrNull()
        // With no cached tenant, the FENDEVIK tenant's id is sent.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        // restaurantId and branchId are added as query parameters after all headers are set.
        builder.setMenuParameters()
        // The response body is read as the declared return type.
        val response = HttpStatement(builder, client).execute()
        return response.body()
    }

}

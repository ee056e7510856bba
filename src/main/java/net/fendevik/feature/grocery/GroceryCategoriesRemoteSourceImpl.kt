/*
 * Fetches grocery categories for one restaurant branch with a single GET request to the v3 base
 * URL. The request is built by hand on an HttpRequestBuilder and then run through HttpStatement.
 * The user id, version code, JWT and tenant are read at each call from a LocalUserSource resolved
 * through Koin. Each of these reads takes only the first value its flow emits.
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
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.grocery.data.remote.dto.getGroceryCategories.GetGroceryCategoriesResponseDto
import org.koin.java.KoinJavaComponent

internal class GroceryCategoriesRemoteSourceImpl(
    private val client: HttpClient,
    private val networkConfig: NetworkConfig
) : GroceryCategoriesRemoteSource {

    override suspend fun getGroceryCategories(
        restaurantId: Int,
        branchId: Int,
    ): GetGroceryCategoriesResponseDto {
        // Set to JWT, so the token below is always read from jwtToken and the ACCESS_TOKEN branch
        // is not reached from here.
        val authType: AuthType? = AuthType.JWT
        val baseUrl = networkConfig.baseUrlV3
        // The query parameters are held in this lambda and applied only after the URL and every
        // header have been set on the builder.
        val block: HttpRequestBuilder.() -> Unit = {
            parameter("restaurantId", restaurantId)
            parameter("branchId", branchId)
        }

        val contentType = ContentType.Application.Json
        val accept = ContentType.Application.Json

        val requestBuilder = HttpRequestBuilder()
        requestBuilder.method = HttpMethod.Get
        // Without a configured base url only the path is set on the request
        if (baseUrl != null) {
            requestBuilder.url(baseUrl + "grocery/api/v1/customer-mobile/grocery-customerMenu")
        } else {
            requestBuilder.url.encodedPath = "grocery/api/v1/customer-mobile/grocery-customerMenu"
        }

        // Resolved lazily from Koin on first access within each call rather than passed in through
        // the constructor.
        val localUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)

        val userID = localUserSource.user.firstOrNull()?.userId

        // Falls back to DEFAULT_VERSION_CODE when the flow emits null or completes without
        // emitting anything.
        val versionCode = localUserSource.versionCode.firstOrNull() ?: DEFAULT_VERSION_CODE
        requestBuilder.headers(
            DefaultHeadersConfigurer(
                requestBuilder,
                contentType,
                accept,
                versionCode,
                userID
            )
        )

        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN ->
                    localUserSource.accessToken.firstOrNull()?.accessToken

                AuthType.JWT ->
                    localUserSource.jwtToken.firstOrNull()?.jwtToken
            }
            // A missing or empty token sends no Authorization header at all rather than a bare
            // "Bearer ".
            if (!token.isNullOrEmpty())
                requestBuilder.header(
                    HttpHeaders.Authorization,
                    "Bearer $token"
                )
        }

        // When no tenant is stored, providerId carries the FENDEVIK tenant's id.
        requestBuilder.header(
            "providerId",
            (localUserSource.tenant.firstOrNull() ?: Tenant.FENDEVIK).id
        )

        requestBuilder.block()

        // body() deserializes the response into the DTO and throws if the payload cannot be read
        // as that type.
        return HttpStatement(requestBuilder, client).execute().body()
    }
}

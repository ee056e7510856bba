/*
 * Builds and sends the grocery item search GET request, adding default, auth and provider headers
 * read from the locally stored user, and decodes the reply into GetGrocerySearchItemsResponseDto.
 */
package net.fendevik.feature.grocery

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.grocery.data.remote.dto.getGrocerySearchItems.GetGrocerySearchItemsResponseDto
import org.koin.java.KoinJavaComponent

class GrocerySearchRemoteDataSource(
    private val httpClient: HttpClient,
    private val networkConfig: NetworkConfig,
) : GroceryEffect {

    suspend fun fetchSearchItems(
        restaurantId: Int,
        branchId: Int,
        filterSearch: String,
    ): GetGrocerySearchItemsResponseDto = httpClient.get {
        url {
            // With baseUrlV3 set, the full URL is taken from it; otherwise only the path is set,
            // so host and scheme come from the client's defaults.
            if (networkConfig.baseUrlV3 != null) {
                takeFrom(networkConfig.baseUrlV3 + "grocery/api/v1/customer-mobile/grocery-customerMenu-SearchItem")
            } else {
                encodedPath = "grocery/api/v1/customer-mobile/grocery-customerMenu-SearchItem"
            }
        }

        // The user source is taken from Koin lazily, and each read below uses only the first value
        // of the flow, or null if it has none.
        val localUserSourceLazy = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)

        headers(
            DefaultHeadersConfigurer(
                requestBuilder = this,
                contentType = ContentType.Application.Json,
                accept = ContentType.Application.Json,
                userId = resolveLocalUserSource(localUserSourceLazy).user.firstOrNull()?.userId,
                appVersion = resolveLocalUserSource(localUserSourceLazy).versionCode.firstOrNull() ?: DEFAULT_VERSION_CODE,
            )
        )

        // The subject is the constant AuthType.JWT, so the stored JWT token is the one used.
        val token = when (AuthType.JWT) {
            AuthType.ACCESS_TOKEN -> resolveLocalUserSource(localUserSourceLazy).accessToken.firstOrNull()?.accessToken
            AuthType.JWT -> resolveLocalUserSource(localUserSourceLazy).jwtToken.firstOrNull()?.jwtToken
        }
        // No Authorization header is sent when the token is null or empty.
        if (!token.isNullOrEmpty()) {
            header(HttpHeaders.Authorization, "Bearer $token")
        }

        // Falls back to Tenant.FENDEVIK when no tenant is stored.
        header("providerId", (resolveLocalUserSource(localUserSourceLazy).tenant.firstOrNull() ?: Tenant.FENDEVIK).id)
        // The three search inputs are sent as query parameters.
        parameter("restaurantId", restaurantId)
        parameter("branchId", branchId)
        parameter("search", filterSearch)
    }.body()
}

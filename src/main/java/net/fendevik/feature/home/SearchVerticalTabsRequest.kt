/*
 * Builds and sends a GET request for search vertical tabs and decodes the JSON body into
 * SearchVerticalTabsResponseDto. execute reads stored values on every call: sign-in state from the
 * repository's user source, and user id, version code, JWT and tenant from a Koin-injected
 * LocalUserSource. It sets default headers, a bearer token and providerId, then applies the
 * location block, which adds lat and lon and passes the sign-in state to addAuthorizationHeader.
 */
package net.fendevik.feature.home

import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.network.config.NetworkConfig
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
import kotlinx.coroutines.flow.firstOrNull
import org.koin.java.KoinJavaComponent
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.home.data.remote.dto.searchVerticalTabs.SearchVerticalTabsResponseDto

class SearchVerticalTabsRequest(
    private val repository: HomeDataSources,
    private val latitude: Double,
    private val longitude: Double
) {
   suspend fun execute(): SearchVerticalTabsResponseDto {
        // Signed in means the repository's stored JWT is present and non-empty; a missing or empty
        // token counts as signed out.
        val isSignIn = repository.localUserSource.getJwtToken().firstOrNull()?.jwtToken.isNullOrEmpty().not()

        val client = repository.client
        // Fixed to JWT, so the null check below always passes and the when always takes the JWT
        // branch.
        val authType: AuthType? = AuthType.JWT
        val block: (HttpRequestBuilder.() -> Unit)? = {
            applyLocationParams(
                authorized = isSignIn,
                networkConfiguration = repository.networkConfiguration,
                latitude = latitude,
                longitude = longitude
            )
        }
        val contentType = ContentType.Application.Json
        val accept = ContentType.Application.Json

        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url("https://portal-gateway.example/global-search/verticalTabs")

        val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
        // Falls back to a fixed version code when none is stored
        val versionCode = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        // Default headers are applied before Authorization and providerId are added.
        builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))

        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN -> resolveLocalUserSource(localUserSource).getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT -> resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
            }
            // With no stored or an empty token, the request goes out without this bearer header.
            if (!token.isNullOrEmpty()) {
                builder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }

        // Requests without a stored tenant go to the default one
        val tenant = resolveLocalUserSource(localUserSource).getTenant().firstOrNull()
        // Example: with no stored tenant, providerId carries Tenant.FENDEVIK's id.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        // The location block runs last, so what it adds follows every header set above.
        block?.invoke(builder)

        return HttpStatement(builder, client).execute().body<SearchVerticalTabsResponseDto>()
    }

    companion object {
        private fun HttpRequestBuilder.applyLocationParams(
            authorized: Boolean,
            networkConfiguration: NetworkConfig,
            latitude: Double,
            longitude: Double
        ) {
            // Passes the sign-in state and the configured default JWT on to
            // addAuthorizationHeader.
            addAuthorizationHeader(authorized, networkConfiguration.defaultJwtToken)

            // Coordinates are sent as the query parameters lat and lon.
            parameter("lat", latitude)
            parameter("lon", longitude)
        }
    }
}

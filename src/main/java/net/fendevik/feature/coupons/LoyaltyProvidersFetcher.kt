/*
 * Fetches a cart's loyalty points providers with one GET request and decodes the reply into a list
 * of provider DTOs. A single HttpRequestBuilder collects the URL, default headers, bearer token
 * and providerId header, using user data read from a LocalUserSource obtained through Koin, and is
 * then executed with the dependencies' client.
 */
package net.fendevik.feature.coupons

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.headers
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
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.coupons.data.remote.dto.earnpoint.GetProvidersResponseDto
import org.koin.java.KoinJavaComponent

class LoyaltyProvidersFetcher(
    private val remoteSource: CouponsApiDependencies,
    private val cartId: String,
) {
    suspend fun fetch(): List<GetProvidersResponseDto> {
        val client = remoteSource.client
        val baseUrlV3 = remoteSource.networkConfig.baseUrlV3
        // The cart id is inserted as given, so cartId "42" yields
        // "new-order/api/v2/loyalty/42/points".
        val relativePath = "new-order/api/v2/loyalty/{cartId}/points".replace("{cartId}", cartId)
        val authType: AuthType? = AuthType.JWT
        val acceptType = ContentType.Application.Json
        val contentType = ContentType.Application.Json

        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        if (baseUrlV3 != null) {
            // Plain concatenation adds no separator, so baseUrlV3 must end with "/" for the path
            // to join correctly.
            builder.url(baseUrlV3 + relativePath)
        } else {
            // Without a base URL only the encoded path is set; the host is not chosen in this
            // method.
            builder.url.encodedPath = relativePath
        }

        val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        // Each field takes only the first emission of its flow, so userId is null when no user is
        // emitted.
        val userId = resolveLocalUserSource(localUserSource).user.firstOrNull()?.userId
        // An empty flow or a null emission falls back to DEFAULT_VERSION_CODE.
        val versionCode = resolveLocalUserSource(localUserSource).versionCode.firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, acceptType, contentType, versionCode, userId))

        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN -> resolveLocalUserSource(localUserSource).accessToken.firstOrNull()?.accessToken
                AuthType.JWT -> resolveLocalUserSource(localUserSource).jwtToken.firstOrNull()?.jwtToken
            }
            // A missing or empty token sends no Authorization header, rather than a bare "Bearer
            // ".
            if (!token.isNullOrEmpty()) {
                builder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }

        // Falls back to the Fendevik tenant when none is stored
        val tenant = resolveLocalUserSource(localUserSource).tenant.firstOrNull()
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)

        // body() decodes the response into the declared return type,
        // List<GetProvidersResponseDto>.
        return HttpStatement(builder, client).execute().body()
    }
}

/** The loyalty providers of a cart, with the user's memberships and the points to earn. */
suspend fun CouponsApiDependencies.fetchProviders(cartId: String): List<GetProvidersResponseDto> =
    LoyaltyProvidersFetcher(this, cartId).fetch()

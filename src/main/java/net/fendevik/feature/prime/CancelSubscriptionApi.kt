/*
 * Sends a POST request that cancels a recurring subscription, built by hand on a Ktor
 * HttpRequestBuilder. The URL comes from the network config's v3 base URL. The headers, bearer
 * token and providerId come from values read from LocalUserSource, which is resolved through Koin
 * inside the call. The body is a CancelSubscriptionDto holding only the subscription id. The
 * response is read as Unit, so nothing is returned to the caller.
 */
package net.fendevik.feature.prime

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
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
import net.fendevik.feature.prime.data.remote.dto.subscription.cancel.CancelSubscriptionDto
import org.koin.java.KoinJavaComponent

class CancelSubscriptionApi(
    private val client: HttpClient,
    private val networkConfig: NetworkConfig,
) : CancelSubscriptionSource {

    override suspend fun cancelSubscription(subscriptionId: String) {
        val baseUrl = networkConfig.baseUrlV3
        // The auth type is fixed to JWT, so the when below always reads the JWT token.
        val authType: AuthType? = AuthType.JWT
        val body = CancelSubscriptionDto(
            subscriptionId = subscriptionId
        )
        val contentType = ContentType.Application.Json
        val accept = ContentType.Application.Json
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        // With no base URL, only the encoded path is set, and host and scheme are left as the
        // builder's defaults.
        if (baseUrl != null) {
            builder.url(baseUrl + "membership/subscription/cancel-subscription-recurring")
        } else {
            builder.url.encodedPath = "membership/subscription/cancel-subscription-recurring"
        }
        val localUserSource: LocalUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        // firstOrNull takes one value from each stored flow. With no stored user, userId is null
        // and is handed to the header configurer as null.
        val userId = localUserSource.getUser().firstOrNull()?.userId
        // Fall back to a fixed version code when none is stored
        val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))
        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN -> localUserSource.getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
            }
            // Both a null token and an empty token skip the Authorization header entirely, so the
            // request is sent without credentials.
            if (!token.isNullOrEmpty()) {
                builder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }
        val tenant = localUserSource.getTenant().firstOrNull()
        // Without a stored tenant, the FENDEVIK tenant id is sent.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        builder.setBody(body)
        HttpStatement(builder, client).execute().body<Unit>()
    }
}

/*
 * Sends a missing-items request to the backend as an authenticated JSON POST and returns the
 * Boolean the server replies with. The request builder comes from CartRequestFactory and is filled
 * with headers taken from the locally stored user: version code, user id, bearer token and
 * provider id. LocalUserSource is fetched from Koin on each call, so Koin must already be started
 * before submitMissingItems runs.
 */
package net.fendevik.feature.order.missingItems.data.remote.source

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.order.cart.data.remote.source.CartRequestFactory
import net.fendevik.feature.order.missingItems.data.remote.dto.MissingItemsRequestDto
import org.koin.java.KoinJavaComponent

class RemoteMissingItemsApiSourceImpl(
    private val client: HttpClient,
    networkConfig: NetworkConfig
) : RemoteMissingItemsApiSource {

    /**
     * The base URL is joined without a separator, so baseUrlV2 must end in a slash for "v2/" to
     * form its own path segment.
     */
    private val baseUrl = "${networkConfig.baseUrlV2}v2/"

    suspend fun submitMissingItems(
        requestDto: MissingItemsRequestDto
    ): Boolean {
        // Fixed to JWT, so the ACCESS_TOKEN branch below is never taken.
        val authType: AuthType? = AuthType.JWT
        val contentType = ContentType.Application.Json
        val accept = ContentType.Application.Json

        val builder = CartRequestFactory.createRequestBuilder(HttpMethod.Post)
        builder.url("${baseUrl}auth/missing-item")

        val localUserSource: LocalUserSource by KoinJavaComponent.inject(LocalUserSource::class.java)

        // firstOrNull reads only the first value each flow emits; with no stored user the userId
        // header is left out.
        val userId = localUserSource.getUser().firstOrNull()?.userId
        // Falls back to a fixed version code when none is stored
        val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers {
            builder.contentType(contentType)
            builder.accept(accept)
            append("versionCode", versionCode.toString())
            userId?.let { append("userId", it.toString()) }
        }

        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN -> localUserSource.getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
            }
            // A null or empty token sends the request without an Authorization header rather than
            // failing.
            if (!token.isNullOrEmpty()) {
                builder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }

        val tenant = localUserSource.getTenant().firstOrNull()
        // Falls back to Tenant.FENDEVIK when no tenant is stored.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)

        builder.setBody(requestDto)

        // The response body is deserialized as a Boolean, so a body of any other shape makes
        // body() throw.
        return HttpStatement(builder, client).execute().body<Boolean>()
    }
}

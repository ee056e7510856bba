/*
 * Sends a batch of events to the events endpoint as one POST request. Inside the request builder
 * it resolves LocalUserSource through Koin and reads the first value of its user, version-code,
 * JWT and tenant flows. Those values become headers, along with the given device id and an
 * optional body. The response body is read as Unit, so the caller gets no data back.
 */
package net.fendevik.core.flagvent

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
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
import org.koin.java.KoinJavaComponent

internal class EventsApiClient(
    private val client: HttpClient,
    private val networkConfig: NetworkConfig,
) : FlagventHandler {

    override suspend fun postEvent(body: FendevikEventListRequest?, deviceId: String) {
        val baseUrl = networkConfig.baseUrlV3
        val response = client.request {
            method = HttpMethod.Post
            if (baseUrl != null) {
                // The base URL is joined without a separator, so it must end with "/" for the path
                // to start a new segment.
                url("${baseUrl}fendevik-events/api/v1/events")
            } else {
                // Only the encoded path is set here; scheme and host stay as the builder already
                // has them.
                url.encodedPath = "fendevik-events/api/v1/events"
            }
            // The by-delegate resolves the source on its first use on the next line, once per
            // call.
            val localUserSource: LocalUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
            val userId = localUserSource.getUser().firstOrNull()?.userId
            // Falls back to a fixed version code when none is stored
            val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
            headers(
                DefaultHeadersConfigurer(
                    this,
                    ContentType.Application.Json,
                    ContentType.Application.Json,
                    versionCode,
                    userId,
                )
            )
            val jwtToken = localUserSource.getJwtToken().firstOrNull()?.jwtToken
            // A null or empty token leaves out the Authorization header, and the request is still
            // sent.
            if (!jwtToken.isNullOrEmpty()) {
                header(HttpHeaders.Authorization, "Bearer $jwtToken")
            }
            val tenant = localUserSource.getTenant().firstOrNull()
            // When no tenant is stored, the provider id falls back to Tenant.FENDEVIK.
            header("providerId", (tenant ?: Tenant.FENDEVIK).id)
            setDeviceIdHeader(deviceId)
            // A null body leaves the request without a body.
            body?.let { currentBody -> setBody(currentBody) }
        }
        // Reading the body as Unit drops any payload the server returns.
        response.body<Unit>()
    }

    private fun HttpRequestBuilder.setDeviceIdHeader(deviceId: String) {
        header(key = "x-user-device-id", value = deviceId)
    }
}

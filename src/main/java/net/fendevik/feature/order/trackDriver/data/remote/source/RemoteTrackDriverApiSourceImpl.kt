/*
 * Sends the driver-tracking HTTP calls and decodes each JSON reply into its DTO. Every public
 * method fills in a path template and passes it to the private request helper with a base URL and
 * an auth type. That helper builds the request, adds the default headers, an optional bearer token
 * and the providerId header, then runs any extra setup from the caller. It executes the request
 * and decodes the body into the type the caller returns. Driver locations come from a fixed host
 * without auth, and the other calls use the configured v3 base URL with a JWT.
 */
package net.fendevik.feature.order.trackDriver.data.remote.source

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
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.order.cart.data.remote.source.CartRequestFactory
import net.fendevik.feature.order.trackDriver.data.remote.dto.ChangeContactDto
import net.fendevik.feature.order.trackDriver.data.remote.dto.ChangeContactRequestDto
import net.fendevik.feature.order.trackDriver.data.remote.dto.DriverDetailsDto
import net.fendevik.feature.order.trackDriver.data.remote.dto.DriverLocationResponseDto
import net.fendevik.feature.order.trackDriver.data.remote.dto.OrderContactDto

import org.koin.java.KoinJavaComponent

class RemoteTrackDriverApiSourceImpl(
    networkConfig: NetworkConfig,
    private val client: HttpClient,
) : RemoteTrackDriverApiSource {
    /**
     * When null, the request helper sets only the encoded path on the builder instead of a full
     * URL.
     */
    private val baseUrl: String? = networkConfig.baseUrlV3

    override suspend fun getDriverTopLocation(
        id: Int,
        count: Int,
    ): DriverLocationResponseDto {
        // Placeholders are replaced as plain text, so id 7 and count 3 give
        // "locations/driver/7/top/3".
        val path = "locations/driver/{id}/top/{count}"
            .replace("{id}", id.toString())
            .replace("{count}", count.toString())
        // A null auth type means no Authorization header is added for this call.
        return request(HttpMethod.Get, "https://cars.example/api/v1/", path, null)
    }

    override suspend fun getOrderContact(
        orderId: String,
    ): OrderContactDto {
        val path = "order/api/order/contact-number/{orderId}".replace("{orderId}", orderId)
        return request(HttpMethod.Get, baseUrl, path, AuthType.JWT)
    }

    override suspend fun getDriverDetails(
        orderId: String,
    ): DriverDetailsDto {
        val path = "order/api/order/{orderId}/driver-details".replace("{orderId}", orderId)
        return request(HttpMethod.Get, baseUrl, path, AuthType.JWT)
    }

    override suspend fun changeContact(
        request: ChangeContactRequestDto?,
    ): ChangeContactDto {
        // The body is set only for a non-null request, so a null argument sends the PUT with no
        // body.
        return request(HttpMethod.Put, baseUrl, "order/api/order/contact-number", AuthType.JWT) {
            if (request != null) {
                setBody(request)
            }
        }
    }

    private suspend inline fun <reified T> request(
        method: HttpMethod,
        baseUrl: String?,
        path: String,
        authType: AuthType?,
        configure: HttpRequestBuilder.() -> Unit = {},
    ): T {
        val contentType = ContentType.Application.Json
        val acceptType = ContentType.Application.Json
        val builder = CartRequestFactory.createRequestBuilder(method)
        if (baseUrl != null) {
            // The base URL and path are joined as plain text, so the base must end with "/" and
            // the path must not start with one.
            builder.url(baseUrl + path)
        } else {
            builder.url.encodedPath = path
        }

        // The user source is looked up in Koin on every call rather than injected through the
        // constructor.
        val userSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        // firstOrNull reads only the first stored value, so userId is null when no user is saved.
        val userId = resolveLocalUserSource(userSource).getUser().firstOrNull()?.userId
        // Falls back to a fixed version code when none is stored
        val versionCode = resolveLocalUserSource(userSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, acceptType, versionCode, userId))

        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN ->
                    resolveLocalUserSource(userSource).getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT ->
                    resolveLocalUserSource(userSource).getJwtToken().firstOrNull()?.jwtToken
            }
            // A missing or empty token does not stop the call; the request is just sent without an
            // Authorization header.
            if (!token.isNullOrEmpty()) {
                builder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }

        // Provider id of the stored tenant, or of the default tenant when none is stored
        val tenant = resolveLocalUserSource(userSource).getTenant().firstOrNull()
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)

        // The caller's setup runs last, so it can add to or replace the headers set above.
        builder.configure()

        // T comes from the caller's declared return type, and body() decodes the response into it.
        return HttpStatement(builder, client).execute().body()
    }
}

package net.fendevik.core.network.extensions

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.content.OutgoingContent
import io.ktor.http.encodedPath
import io.ktor.utils.io.InternalAPI
import io.ktor.util.reflect.typeInfo

import kotlinx.coroutines.flow.firstOrNull

import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.models.AuthType

import org.koin.java.KoinJavaComponent

/**
 * Performs a network call with the specified parameters.
 *
 * @param method HTTP method to use.
 * @param baseUrl Base URL for the request, or null to set only the encoded path.
 * @param path Path to append to the base URL, or the encoded path if baseUrl is null.
 * @param authType Type of authorization token to use.
 * @param body Request body.
 * @param accept Accept content type header.
 * @param contentType Content type header.
 * @param sendDefaultHeaders Whether to send default headers.
 * @param requestBuilder Additional request configuration.
 * @return The response body deserialized to [Response].
 */
@OptIn(InternalAPI::class)
suspend inline fun <reified Request, reified Response> HttpClient.performCall(
    method: HttpMethod,
    baseUrl: String?,
    path: String,
    authType: AuthType?,
    body: Request? = null,
    accept: ContentType = ContentType.Application.Json,
    contentType: ContentType = ContentType.Application.Json,
    sendDefaultHeaders: Boolean = true,
    noinline requestBuilder: (HttpRequestBuilder.() -> Unit)? = null,
): Response {
    val builder = HttpRequestBuilder().apply {
        this.method = method
        if (baseUrl != null) {
            url(baseUrl + path)
        } else {
            // Only the path is set. Scheme and host stay at the builder defaults unless the
            // client's own configuration fills them in.
            this.url.encodedPath = path
        }

        if (sendDefaultHeaders) {
            val localSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java).value
            // firstOrNull suspends until the first emission. A flow that completes empty yields
            // null, so the user segment is left empty.
            val userId = localSource.user.firstOrNull()?.userId
            // Fallback used when no version code has been stored.
            val appVersion = localSource.versionCode.firstOrNull() ?: 30710
            headers(DefaultHeadersConfigurer(this, accept, contentType, appVersion, userId))

            authType?.let {
                val token = when (it) {
                    AuthType.JWT -> localSource.jwtToken.firstOrNull()?.jwtToken
                    AuthType.ACCESS_TOKEN -> localSource.accessToken.firstOrNull()?.accessToken
                }

                // A missing or empty token sends the request without an Authorization header
                // rather than failing.
                if (!token.isNullOrEmpty()) {
                    header(HttpHeaders.Authorization, "Bearer $token")
                }
            }

            // A header is always sent. It falls back to the default tenant's id when no tenant is
            // stored.
            header(
                key = "providerId",
                value = localSource.tenant.firstOrNull()?.id ?: Tenant.FENDEVIK.id
            )
        }

        // Runs after the default headers, so it can change or add to them. It runs before the body
        // is set, so the body argument replaces any body set here.
        requestBuilder?.invoke(this)

        body?.let {
            if (it is OutgoingContent) {
                setBody<OutgoingContent>(it)
                // OutgoingContent is sent as-is. A null bodyType keeps content negotiation from
                // serializing it again.
                bodyType = null
            } else {
                setBody(it)
                // The reified Request type tells the serializer how to encode the body. Generic
                // types keep their arguments here.
                bodyType = typeInfo<Request>()
            }
        }
    }

    val statement = HttpStatement(builder, this)
    val response = statement.execute()

    return response.call.body<Response>()
}

/**
 * Submits a form to the specified URL with the given method and returns the response body deserialized to [Response].
 *
 * This is an extension function for [HttpClient] that sends the parameters as URL-encoded form data.
 *
 * @param method The HTTP method to use for the form submission (e.g., POST, PUT, PATCH).
 * @param baseUrl The base URL for the request. If null, only the encoded path is set.
 * @param path The path to submit the form to (appended to [baseUrl] if [baseUrl] is not null, or as the encoded path if [baseUrl] is null).
 * @param authType The authentication type to use for the request. If null, no authentication is added.
 * @param formParameters The form parameters to include in the request body.
 * @param accept The Accept header content type (defaults to [ContentType.Application.Json]).
 * @param contentType The Content-Type header content type (defaults to [ContentType.Application.Json]).
 * @param sendDefaultHeaders Whether to include default headers and authentication headers (defaults to true).
 * @param requestBuilder Optional lambda to customize the [HttpRequestBuilder] before the request is executed.
 * @return The response data deserialized to [Response].
 */
@OptIn(InternalAPI::class)
suspend inline fun <reified Response> HttpClient.submitForm(
    method: HttpMethod,
    baseUrl: String?,
    path: String,
    authType: AuthType?,
    formParameters: Parameters = Parameters.Empty,
    accept: ContentType = ContentType.Application.Json,
    contentType: ContentType = ContentType.Application.Json,
    sendDefaultHeaders: Boolean = true,
    noinline requestBuilder: (HttpRequestBuilder.() -> Unit)? = null,
): Response {
    val builder = HttpRequestBuilder().apply {
        this.method = HttpMethod.Post
        // Set the form body
        setBody(FormDataContent(formParameters))
        // FormDataContent implements OutgoingContent, so no body type is kept
        bodyType = null
        // Then set the requested method
        this.method = method
        if (baseUrl != null) {
            url(baseUrl + path)
        } else {
            this.url.encodedPath = path
        }

        // Same default-header, Authorization and providerId sequence as performCall.
        if (sendDefaultHeaders) {
            // Get user ID and app version from local source
            val localSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java).value
            val userId = localSource.user.firstOrNull()?.userId
            val appVersion = localSource.versionCode.firstOrNull() ?: 30710
            headers(DefaultHeadersConfigurer(this, accept, contentType, appVersion, userId))

            // Add Authorization Bearer header if authType is provided
            authType?.let {
                val token = when (it) {
                    AuthType.JWT -> localSource.jwtToken.firstOrNull()?.jwtToken
                    AuthType.ACCESS_TOKEN -> localSource.accessToken.firstOrNull()?.accessToken
                }

                if (!token.isNullOrEmpty()) {
                    header(HttpHeaders.Authorization, "Bearer $token")
                }
            }

            // Provider ID headers
            header(
                key = "providerId",
                value = localSource.tenant.firstOrNull()?.id ?: Tenant.FENDEVIK.id
            )
        }

        // Runs after the form body and method are set, so it can replace either of them.
        requestBuilder?.invoke(this)
    }

    val statement = HttpStatement(builder, this)
    val response = statement.execute()

    return response.call.body<Response>()
}

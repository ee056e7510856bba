package net.fendevik.core.network.extensions

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

import java.util.Locale

/**
 * Sets the default accept, content type, user agent and language headers on a request.
 */
class DefaultHeadersConfigurer(
    private val requestBuilder: HttpRequestBuilder,
    private val accept: ContentType,
    private val contentType: ContentType,
    private val appVersion: Int,
    private val userId: Long?,
) : (HeadersBuilder) -> Unit {

    /**
     * The headers argument is ignored. All values are written through requestBuilder.
     */
    override fun invoke(headers: HeadersBuilder) {
        applyHeaders(headers)
    }

    /**
     * Applies all default headers to the request builder.
     */
    fun applyHeaders(headers: HeadersBuilder) {
        requestBuilder.accept(accept)
        requestBuilder.contentType(contentType)
        // A null userId still sends the key with an empty value, e.g. "os=android appVersion=5
        // userId=".
        requestBuilder.header(
            HttpHeaders.UserAgent,
            "os=android appVersion=$appVersion userId=${userId ?: ""}"
        )
        // Sends only the language code, e.g. "en", with no region.
        requestBuilder.header(HttpHeaders.AcceptLanguage, Locale.getDefault().language)
    }
}

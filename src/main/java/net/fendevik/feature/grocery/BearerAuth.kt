package net.fendevik.feature.grocery

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders

// Adds the default bearer token unless the caller asks to skip it.
fun HttpRequestBuilder.addBearerAuthHeader(
    skipHeader: Boolean,
    defaultAuthorizationToken: String
) {
    if (!skipHeader) {
        // The value is "Bearer", one space, then the token.
        header(HttpHeaders.Authorization, "Bearer $defaultAuthorizationToken")
    }
}

/*
 * Adds a bearer Authorization header carrying the given token to a Ktor request, unless skipHeader
 * asks to leave it out.
 */
package net.fendevik.feature.search

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders

fun HttpRequestBuilder.addAuthorizationHeader(
    skipHeader: Boolean,
    defaultAuthorizationToken: String,
) {
    if (skipHeader) {
        return
    }
    header(HttpHeaders.Authorization, "Bearer $defaultAuthorizationToken")
}

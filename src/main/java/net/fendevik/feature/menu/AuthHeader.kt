/*
 * Adds a "Bearer <token>" Authorization header to a Ktor request builder unless
 * skipAuthorizationHeader is true.
 */
package net.fendevik.feature.menu

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders

fun HttpRequestBuilder.addAuthorizationHeader(skipAuthorizationHeader: Boolean, defaultAuthorizationToken: String) {
    if (!skipAuthorizationHeader) {
        header(HttpHeaders.Authorization, "Bearer $defaultAuthorizationToken")
    }
}

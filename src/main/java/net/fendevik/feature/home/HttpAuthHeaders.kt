/*
 * Adds a Bearer Authorization header built from the token to the request unless skip is true,
 * which leaves the request without one.
 */
package net.fendevik.feature.home

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders

/** Add the Authorization header to request. */
internal fun HttpRequestBuilder.addAuthorizationHeader(
    skip: Boolean,
    defaultAuthorizationToken: String,
) {
    if (skip) return

    header(HttpHeaders.Authorization, "Bearer $defaultAuthorizationToken")
}

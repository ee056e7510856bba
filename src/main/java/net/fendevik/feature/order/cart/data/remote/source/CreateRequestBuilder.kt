package net.fendevik.feature.order.cart.data.remote.source

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod

/**
 * A new request builder with only [httpMethod] set (see [CartRequestFactory.createRequestBuilder]).
 */
fun createRequestBuilder(httpMethod: HttpMethod): HttpRequestBuilder =
    CartRequestFactory.createRequestBuilder(httpMethod)

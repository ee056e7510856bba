/*
 * Creates a new Ktor HttpRequestBuilder with only its HTTP method set; the caller still sets the
 * URL, headers and body.
 */
package net.fendevik.feature.order.cart.data.remote.source;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.HttpMethod;

public abstract class CartRequestFactory {
    public static HttpRequestBuilder createRequestBuilder(HttpMethod httpMethod) {
        final HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.setMethod(httpMethod);
        return requestBuilder;
    }
}

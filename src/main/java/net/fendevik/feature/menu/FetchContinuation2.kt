/*
 * Suppressing visibility checks lets this file extend the standard library's internal
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.fendevik.feature.menu

import io.ktor.client.request.HttpRequestBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchContinuation2(
    private val owner: MenuItemRemoteDataSource,
    impl: Continuation<Any?>?
) : ContinuationImpl(impl) {
    var requestBuilder: HttpRequestBuilder? = null
    var response: Any? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the low bits, so label 1 becomes -2147483647. It then
        // re-enters getMenuItemDetails with null arguments and passes itself as the continuation.
        this.label = this.label or Int.MIN_VALUE
        return owner.getMenuItemDetails(
            null,
            null,
            null,
            this
        )
    }
}

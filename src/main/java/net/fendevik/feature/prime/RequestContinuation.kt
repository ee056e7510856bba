/*
 * Keeps sendPrimeGift's progress between suspensions: saved arguments, the request builder and a
 * lazy value sit in fields, and label tells where execution continues.
 */
package net.fendevik.feature.prime

import io.ktor.client.request.HttpRequestBuilder
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state for PrimeGiftRemoteSourceImpl.sendPrimeGift.
private class RequestContinuation(
    private val owner: PrimeGiftRemoteSourceImpl,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    var requestArg0: Any? = null
    var requestArg1: Any? = null
    var requestArg2: Any? = null
    var requestArg3: Any? = null
    var requestArg4: Any? = null
    var requestArg5: Any? = null
    var requestArg6: Any? = null
    var tempValue: Any? = null
    var result: Any? = null
    var label: Int = 0

    var requestBuilder: HttpRequestBuilder? = null
    var lazyValue: Lazy<*>? = null
    var parentContinuation: RequestContinuation? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is set while the lower bits keep the suspension point.
        label = label or Int.MIN_VALUE

        // Resumes by reentering sendPrimeGift with this object as its continuation.
        return owner.sendPrimeGift(
            0, null, null, null,
            this@RequestContinuation,
        )
    }
}

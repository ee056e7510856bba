/*
 * Keeps the locals and the progress marker of getActiveSubscription between suspensions, and
 * resumes that call by passing itself back in. The file-level suppression lets it extend
 * ContinuationImpl, which the Kotlin runtime marks internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.fendevik.feature.prime

import io.ktor.client.request.HttpRequestBuilder

import kotlin.Lazy
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Saved state of a suspended PrimeRemoteSourceImpl.getActiveSubscription call.
internal final class RequestContinuation2(
    val remoteSource: PrimeRemoteSourceImpl,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)

    var resultState: Int = 0

    var pendingResult: Any? = null

    var lazyValue: Lazy<*>? = null

    var previousContinuation: RequestContinuation2? = null

    var requestBuilder: HttpRequestBuilder? = null

    var savedValue1: Any? = null

    var savedValue2: Any? = null

    var savedValue3: Any? = null

    var savedValue4: Any? = null

    var savedValue5: Any? = null

    var savedValue6: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit leaves the lower bits intact, so a resultState of 1 becomes
        // Int.MIN_VALUE + 1.
        resultState = resultState or Int.MIN_VALUE
        return remoteSource.getActiveSubscription(this)
    }
}

/*
 * Resumes PrimeRemoteSourceImpl.getPrimePlan after it suspends. The fields keep that function's
 * saved values, such as a Ktor HttpRequestBuilder and a Lazy, and label holds where to continue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.fendevik.feature.prime

import io.ktor.client.request.HttpRequestBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Coroutine continuation for getPrimePlan; keeps its locals across suspension.
class PrimeInteractorContinuationB(
    private val remoteSource: PrimeRemoteSourceImpl,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var spilled0: Object? = null
    var spilled1: Object? = null
    var spilled2: Object? = null
    var spilled3: Object? = null
    var spilled4: Object? = null
    var spilled5: Object? = null
    var spilled6: Object? = null
    var requestBuilder: HttpRequestBuilder? = null
    var savedContinuation: PrimeInteractorContinuationB? = null
    var spilled7: Object? = null
    var lazyDependency: Lazy<*>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so label 2
        // becomes Integer.MIN_VALUE + 2.
        this.label = this.label or Integer.MIN_VALUE
        // Re-enters getPrimePlan with this same object and hands back its value or the suspension
        // marker unchanged.
        val result = remoteSource.getPrimePlan(this)
        return result
    }
}

/*
 * Resumes PagingDataCollector.emit after a suspension by storing the result it receives and
 * calling emit again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.fendevik.feature.home

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that resumes the state machine of PagingDataCollector.emit.
class EmitContinuation2(
    val owner: PagingDataCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var result: Result<Any?> = Result.success(null)

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits unchanged.
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}

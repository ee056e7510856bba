/*
 * Continuation state for CartSummaryCollector.emit: on resume it stores the result, marks label
 * and calls emit again with null and itself.
 */
package net.fendevik.feature.grocery

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("ClassName")
class EmitContinuation2(
    val `$collector`: CartSummaryCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var `$result`: Result<Any?>? = null

    var `label`: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.`$result` = result
        // OR with Int.MIN_VALUE sets only the sign bit, so the lower bits of label are kept.
        this.`label` = this.`label` or Int.MIN_VALUE
        return `$collector`.emit(null, this)
    }
}

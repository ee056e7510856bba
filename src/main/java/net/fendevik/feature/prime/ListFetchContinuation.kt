@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.fendevik.feature.prime

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that resumes [PlanStateCollector.updatePlans] after it suspends.
 */
class ListFetchContinuation(
    val collector: PlanStateCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var savedCollector: PlanStateCollector? = null
    var savedPlans: List<*>? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored so updatePlans can read the outcome of the call it suspended on.
        this.result = result
        // Marks the continuation as resumed so the caller continues from its saved label.
        this.label = label or Int.MIN_VALUE
        // Re-enters updatePlans with this same continuation rather than starting a fresh call.
        return collector.updatePlans(null, this)
    }
}

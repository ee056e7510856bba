@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package net.fendevik.feature.home

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Keeps the state of PartnerPagingRepository.createPartnerPagingFlow across suspension points.
class StateFetchContinuation(
    val owner2: PartnerPagingRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    /**
     * These fields keep locals across suspension; label picks the resume point.
     */
    var owner: PartnerPagingRepository? = null
    var items: List<*>? = null
    var index: Int = 0
    var weight: Double = 0.0
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks a resume, so the re-entered function reuses this object.
        this.label = this.label or Int.MIN_VALUE
        // Re-enters the suspending function, which resumes from the saved label.
        return (owner2::createPartnerPagingFlow as (Int, Any?, Continuation<Any?>) -> Any?)(0, null, this)
    }
}

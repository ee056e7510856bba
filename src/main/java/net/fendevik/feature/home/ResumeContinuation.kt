/*
 * Holds the suspended state of a SearchRestaurants.fetchPage call: result keeps the last resumed
 * value and label tracks progress, both exposed as plain fields through @JvmField.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.fendevik.feature.home

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation(
    @JvmField val searchRestaurants: SearchRestaurants,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    // Stores the resumed result, marks the resume and re-enters fetchPage with this continuation
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // OR with Int.MIN_VALUE sets only the sign bit, leaving the lower bits of label unchanged.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val fetchPage = searchRestaurants::fetchPage as (Int, Continuation<Any?>) -> Any?
        return fetchPage(0, this)
    }
}

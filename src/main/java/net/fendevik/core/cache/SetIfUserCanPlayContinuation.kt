package net.fendevik.core.cache

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of JsonConfig.setIfUserCanPlay, meaning the saved repository, flag,
 * result and resume label, and when resumed re-enters that function with itself so execution
 * continues at the stored label.
 */
class SetIfUserCanPlayContinuation(
    private val owner: JsonConfig,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var repository: JsonConfig? = null
    var unused: Boolean = false
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Flags the resumed state before re-entering the suspend function
        label = label or Int.MIN_VALUE
        return owner.setIfUserCanPlay(false, this)
    }
}

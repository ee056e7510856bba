package net.fendevik.feature.prime

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a Kotlin function as an Android [Observer].
 *
 * Two observers are equal when they wrap the same function.
 */
class FunctionObserver2(
    private val callback: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = callback(value)

    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Equality and hash follow the wrapped function, so a new wrapper around the same lambda
     * matches an existing registration.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

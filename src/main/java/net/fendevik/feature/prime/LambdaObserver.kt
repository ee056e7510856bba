/*
 * Adapts a Kotlin function to a lifecycle Observer and calls it with each changed value. Equality
 * and hash follow the wrapped function, so a fresh adapter around the same lambda matches an
 * earlier one.
 */
package net.fendevik.feature.prime

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

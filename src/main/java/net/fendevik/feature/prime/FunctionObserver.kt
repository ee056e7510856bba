/*
 * Adapts a plain lambda to a LiveData Observer and forwards each changed value to it.
 */
package net.fendevik.feature.prime

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val callback: (data: T?) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        callback.invoke(t)
    }
}

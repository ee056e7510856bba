/*
 * Holds suspension state for GroceryRemoteDataSource.fetchMenuItemDetails. Its fields keep
 * intermediate values and the request builder between suspensions, and invokeSuspend resumes that
 * method with this object as its continuation.
 */
package net.fendevik.feature.grocery

import io.ktor.client.request.HttpRequestBuilder
import kotlin.Lazy
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class HttpRequestContinuation3(
    private val owner: GroceryRemoteDataSource,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spilledA: Any? = null
    var spilledB: Any? = null
    var spilledC: Any? = null
    var spilledD: Any? = null
    var spilledE: Any? = null
    var spilledF: Any? = null
    var spilledG: Any? = null
    var requestBuilder: HttpRequestBuilder? = null
    var parent: HttpRequestContinuation3? = null
    var spilledJ: Any? = null
    var value: Lazy<Any?>? = null
    var state: Any? = null
    var stateLabel: Int = 0

    override fun invokeSuspend(state: Any?): Any? {
        this.state = state
        // Records the result and sets the sign bit of stateLabel before re-entering
        // fetchMenuItemDetails with null arguments and this object.
        this.stateLabel = this.stateLabel or Int.MIN_VALUE
        return owner.fetchMenuItemDetails(null, null, null, this)
    }
}

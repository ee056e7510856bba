/*
 * Holds the suspended state of ActiveSubscriptionFetcher.fetchActiveDetails between suspensions.
 * When resumed, it stores the result and calls that method again with itself so the method can
 * continue.
 */
package net.fendevik.feature.prime

import io.ktor.client.HttpClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ClientCallContinuation(
    private val owner: ActiveSubscriptionFetcher,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    @kotlin.jvm.JvmField
    var stateArg: Any? = null

    @kotlin.jvm.JvmField
    var client: HttpClient? = null

    @kotlin.jvm.JvmField
    var result: Any? = null

    @kotlin.jvm.JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the lower label bits.
        this.label = label or Integer.MIN_VALUE
        return owner.fetchActiveDetails(null, this)
    }
}

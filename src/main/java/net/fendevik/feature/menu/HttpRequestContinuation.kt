/*
 * Holds the suspended state of MenuRemoteSourceImpl.fetchMenuList between resumptions. The label
 * stores the resume point, and the other fields keep values that must outlive a suspension. When
 * resumed, invokeSuspend records the result and calls fetchMenuList again with this object, so the
 * call can pick up its saved state. The file-wide suppression lets the class extend the coroutine
 * library's internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.fendevik.feature.menu

import io.ktor.client.request.HttpRequestBuilder
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class HttpRequestContinuation(
    owner: MenuRemoteSourceImpl,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {

    val owner: MenuRemoteSourceImpl
    var spilled1: Any? = null
    var spilled2: Any? = null
    var next: HttpRequestContinuation? = null
    var spilled3: Any? = null
    var label: Int = 0
    var requestBuilder: HttpRequestBuilder? = null
    var spilled4: Any? = null
    var spilled5: Any? = null
    var spilled6: Any? = null
    var spilled7: Any? = null
    var value: Any? = null
    var lazy: Lazy<*>? = null
    var result: Any? = null

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        result = p1
        // Marks the continuation as resumed before re-entering the suspending call.
        label = label or Int.MIN_VALUE

        return owner.fetchMenuList(0, 0, this)
    }

    init {
        this.owner = owner
    }
}

/*
 * Holds the state of a suspended fetchCoupons call on one data source, with the saved fields and
 * label keeping values between resumptions. When resumed, invokeSuspend stores the result and sets
 * the highest bit of label. It then calls fetchCoupons again with zero arguments and passes
 * itself, so the call gets back those saved fields and label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package net.fendevik.feature.menu

import io.ktor.client.request.HttpRequestBuilder
import kotlin.Lazy
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MenuSuspendContinuation(
    val dataSource: RestaurantCouponsRemoteDataSource,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var savedFirst: Any? = null
    var savedSecond: Any? = null
    var savedThird: Any? = null
    var savedFourth: Any? = null
    var savedFifth: Any? = null
    var savedSixth: Any? = null
    var savedSeventh: Any? = null
    var requestBuilder: HttpRequestBuilder? = null
    var previous: MenuSuspendContinuation? = null
    var savedState: Any? = null
    var lazyValue: Lazy<*>? = null

    var result: Result<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return dataSource.fetchCoupons(0, 0, this)
    }
}

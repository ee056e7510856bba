/*
 * Holds the suspended state of FavouriteRemoteDataSourceImpl.isFavourite across suspension points.
 * The fields keep live values, the resumed result, and the label state index between suspensions.
 * invokeSuspend stores the incoming result and re-enters isFavourite with this same frame.
 */
package net.fendevik.feature.menu

import io.ktor.client.request.HttpRequestBuilder

import kotlin.Lazy
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RequestContinuation(
    @JvmField val owner: FavouriteRemoteDataSourceImpl,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var spilled0: Any? = null
    @JvmField var spilled1: Any? = null
    @JvmField var spilled2: Any? = null
    @JvmField var spilled3: Any? = null
    @JvmField var spilled4: Any? = null
    @JvmField var spilled5: Any? = null
    @JvmField var spilled6: Any? = null
    @JvmField var savedRequest: HttpRequestBuilder? = null
    @JvmField var savedContinuation: RequestContinuation? = null
    @JvmField var spilled7: Any? = null
    @JvmField var savedLazy: Lazy<*>? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit of label lets isFavourite recognise this frame as its own
        // resumption rather than a fresh caller's continuation.
        label = label or Integer.MIN_VALUE
        return owner.isFavourite(0, 0L, this)
    }
}

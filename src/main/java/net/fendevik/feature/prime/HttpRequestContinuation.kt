/*
 * Keeps the locals and resume point of PrimeRemoteSourceImpl.getPlanPartners between suspensions.
 * invokeSuspend resumes by passing this same object back into that method. The file-level
 * suppression lets the class extend the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.fendevik.feature.prime

import io.ktor.client.request.HttpRequestBuilder
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of PrimeRemoteSourceImpl.getPlanPartners.
internal class HttpRequestContinuation(
  public val owner: PrimeRemoteSourceImpl,
  completion: ContinuationImpl?
) : ContinuationImpl(completion) {
  public var `L$0`: Any? = null

  public var `L$1`: Any? = null

  public var `L$2`: Any? = null

  public var `L$3`: Any? = null

  public var `L$4`: Any? = null

  public var `L$5`: Any? = null

  public var `L$6`: Any? = null

  public var `L$7`: HttpRequestBuilder? = null

  public var `L$8`: HttpRequestContinuation? = null

  public var `L$9`: Any? = null

  public var `L$10`: Lazy<*>? = null

  public var `I$0`: Int = 0

  public var result: Result<Any?> = Result.success(null)

  public var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Sets the top bit to mark a resumption. For example, label 1 becomes 1 or Int.MIN_VALUE =
    // -2147483647.
    this.label = label or Int.MIN_VALUE
    return owner.getPlanPartners(0, this)
  }
}

/*
 * Logs a flow failure with Timber and passes it to the handler as a SamsungPayError, wrapping any
 * other throwable in General with its message, which may be null.
 */
package net.fendevik.core.paymentSdk

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.paymentSdk.domain.model.SamsungPayError
import timber.log.Timber

internal class SamsungPayErrorCatcher(private val handler: SamsungPayErrorHandler) {

    suspend fun FlowCollector<Any?>.catchError(throwable: Throwable) {
        Timber.e(throwable)
        when (throwable) {
            is SamsungPayError -> handler.invoke(this, throwable)
            else -> handler.invoke(this, SamsungPayError.General(throwable.message))
        }
    }
}

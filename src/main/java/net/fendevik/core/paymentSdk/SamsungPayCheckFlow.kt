package net.fendevik.core.paymentSdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import net.fendevik.core.paymentSdk.domain.model.SamsungPayError
import net.fendevik.core.paymentSdk.presentation.model.samsungPay.SamsungPayResult

/** What a failed payment turns into for the collectors; by default the error is thrown on. */
internal fun interface SamsungPayErrorHandler {
    suspend fun invoke(collector: FlowCollector<Any?>, error: SamsungPayError)
}

/**
 * The pay() flow as callers see it: raw results mapped to SamsungPayResult, failures passed
 * through SamsungPayErrorCatcher as SamsungPayError.
 */
internal class SamsungPayCheckFlow(
    private val upstream: Flow<Any?>,
    private val catcher: SamsungPayErrorCatcher = SamsungPayErrorCatcher { _, error -> throw error },
) : Flow<SamsungPayResult> {

    override suspend fun collect(collector: FlowCollector<SamsungPayResult>) {
        upstream
            .catch { throwable -> with(catcher) { catchError(throwable) } }
            .map { (it as SamsungPayRawResult).toSamsungPayResult() }
            .collect(collector)
    }
}

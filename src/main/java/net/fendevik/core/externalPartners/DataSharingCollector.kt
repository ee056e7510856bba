/*
 * Decides a pending data-sharing wait from one consent value. Anything other than true, including
 * null and false, counts as a rejection. Each emission logs the outcome, resumes the waiting
 * continuation with it, then cancels the watcher scope so collection stops.
 */
package net.fendevik.core.externalPartners

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

internal class DataSharingCollector(
    private val manager: ExternalPartnerAuthenticator,
    private val continuation: CancellableContinuation<Boolean>,
    private val scope: CoroutineScope
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value == true) {
            manager.log("✅ Data sharing approved")
            continuation.resume(true)
            scope.cancel("Data sharing approved")
        } else {
            manager.log("Data sharing rejected")
            continuation.resume(false)
            scope.cancel("Data sharing rejected")
        }
    }
}

/*
 * Ends a data-sharing wait when the consent flow fails. It logs the error, resumes the waiter with
 * false and cancels the watcher scope with the error as its cause.
 */
package net.fendevik.core.externalPartners

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import net.fendevik.core.common.data.FendevikError
import timber.log.Timber

internal class DataSharingErrorHandler(
    private val manager: ExternalPartnerAuthenticator,
    private val continuation: CancellableContinuation<Boolean>,
    private val scope: CoroutineScope
) {
    fun handle(error: FendevikError) {
        Timber.tag("NoonMinutes").e("💥 Error while waiting for data sharing approval")
        Timber.tag("NoonMinutes").e(error)
        // The guard avoids resuming a continuation that has already completed or been cancelled.
        if (continuation.isActive) {
            continuation.resume(false)
        }
        scope.cancel("Error while waiting for data sharing approval", error)
    }
}

/*
 * Suspends the caller until the data-sharing watcher resumes it with true or false. The watcher
 * runs in a job launched on the manager's scope, and cancelling the wait passes that job to
 * DataSharingApprovalCallback.
 */
package net.fendevik.core.externalPartners

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class WaitForDataSharingApproval(private val manager: ExternalPartnerAuthenticator) {
    suspend fun await(): Boolean = suspendCancellableCoroutine { cont ->
        manager.log("⏳ Waiting for data sharing approval (timeout = 300s)")

        val job = manager.coroutineScope.launch {
            DataSharingWatcher(manager, cont).watch(this)
        }
        cont.invokeOnCancellation(DataSharingApprovalCallback(manager, job))
    }
}

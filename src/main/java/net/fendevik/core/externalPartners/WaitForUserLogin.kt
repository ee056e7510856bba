/*
 * Suspends the caller until the login watcher resumes it with true or false. The watcher runs in a
 * job on the manager's scope, and LoginWaitCancelHandler cancels that job if the wait is
 * cancelled.
 */
package net.fendevik.core.externalPartners

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class WaitForUserLogin(private val manager: ExternalPartnerAuthenticator) {
    suspend fun await(): Boolean = suspendCancellableCoroutine { cont ->
        manager.log("⏳ Waiting for user login (timeout = 60s)")

        val job = manager.coroutineScope.launch {
            LoginWatcher(manager, cont).watch(this)
        }
        cont.invokeOnCancellation(LoginWaitCancelHandler(manager, job))
    }
}

/*
 * Runs when the login wait's continuation is cancelled. It logs the cause's message, which prints
 * as null when there is no cause, and cancels the watcher job so collection stops.
 */
package net.fendevik.core.externalPartners

import kotlinx.coroutines.Job

internal class LoginWaitCancelHandler(
    private val manager: ExternalPartnerAuthenticator,
    private val job: Job
) : (Throwable?) -> Unit {
    fun logCancellation(it: Throwable?) {
        manager.log("🛑 waitForUserLogin cancelled: ${it?.message}")
        job.cancel()
    }

    override fun invoke(it: Throwable?) {
        logCancellation(it)
    }
}

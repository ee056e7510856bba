/*
 * When invoked, logs the completion cause's message, or null when there is none, then cancels the
 * held job.
 */
package net.fendevik.core.externalPartners

import kotlinx.coroutines.Job

class DataSharingApprovalCallback(
    private val owner: ExternalPartnerAuthenticator,
    private val job: Job
) : Function1<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        owner.log("NoonMinutes, waitForDataSharingApproval Result => ${cause?.message}")
        job.cancel()
    }
}

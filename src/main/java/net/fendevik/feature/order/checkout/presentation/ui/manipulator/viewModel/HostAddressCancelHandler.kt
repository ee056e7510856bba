/*
 * Completion handler that logs a verbose message under the view model's tag and then cancels the
 * job it was given.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.Job
import timber.log.Timber

internal class HostAddressCancelHandler(
    private val viewModel: CheckoutViewModel,
    private val job: Job
) : CompletionHandler {
    /**
     * Cancels [job] when waiting for the host address is cancelled.
     */
    override fun invoke(cause: Throwable?) {
        Timber.tag(viewModel.logTag)
            .v("Waiting for host address input cancelled")
        // The cause is never checked, so the job is cancelled for a null cause too.
        job.cancel()
    }
}

/*
 * Waits for a later home location in the local user source and passes it, through
 * HostAddressLocationCollector, to a suspended continuation.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.drop
import net.fendevik.core.cache.data.local.data.UserLocation

/**
 * Collects the home locations that follow the current one and hands them to [continuation].
 */
internal class WaitForHostAddressJob(
    private val viewModel: CheckoutViewModel,
    private val continuation: CancellableContinuation<UserLocation?>
) {
    suspend fun run() {
        // drop(1) skips the first emission, so only a later value resumes the continuation.
        viewModel.localUserSource.userHomeLocation
            .drop(1)
            .collect(
                HostAddressLocationCollector(
                    viewModel = viewModel,
                    continuation = continuation
                )
            )
    }

}

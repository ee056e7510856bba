package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.cache.data.local.data.UserLocation
import timber.log.Timber

internal class HostAddressLocationCollector(
    private val viewModel: CheckoutViewModel,
    private val continuation: CancellableContinuation<UserLocation?>
) : FlowCollector<UserLocation?> {
    /**
     * Invoked each time the host location flow emits a new value.
     * We log the address payload to aid debugging and complete the continuation.
     */
    override suspend fun emit(value: UserLocation?) {
        // Each emission, null included, is logged and passed straight to the waiting continuation.
        collectLocation(value)
    }

    /**
     * Resumes the continuation waiting for the host to supply their address.
     */
    private fun collectLocation(value: UserLocation?) {
        // With a null value every field is logged as null.
        Timber.tag(viewModel.logTag)
            .v(
                "Collected userHomeLocation latitude: ${value?.latitude}, " +
                        "longitude: ${value?.longitude}, addressDetails: ${value?.addressDetails}, " +
                        "addressTitle: ${value?.addressTitle}, addressId: ${value?.addressId}"
            )
        // Hands the location, possibly null, back to the caller suspended on [continuation].
        continuation.resume(value)
    }
}

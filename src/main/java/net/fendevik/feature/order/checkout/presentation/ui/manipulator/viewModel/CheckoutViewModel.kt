/*
 * Suspends the caller while a job launched in the injected scope waits for host address input.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class CheckoutViewModel(
    internal val logTag: String,
    private val coroutineScope: CoroutineScope,
) {
    suspend fun waitForHostAddress() {
        Timber.tag(logTag).v("Waiting for host address input")
        // The continuation goes to the launched job, so the caller stays suspended until that job
        // or cancellation ends it.
        suspendCancellableCoroutine { continuation ->
            val job = coroutineScope.launch { waitForHostAddressInput(continuation) }
            // The job belongs to coroutineScope, not to the caller, so caller cancellation reaches
            // it only through this hook.
            continuation.invokeOnCancellation {
                cancelHostAddressWait(job)
            }
        }
    }
}

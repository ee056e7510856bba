/*
 * Copies each result posted under the PAYMENT_WEB_RESULT saved-state key into resultState, then
 * removes the key.
 */
package net.fendevik.feature.prime

import androidx.compose.runtime.MutableState
import androidx.lifecycle.SavedStateHandle
import net.fendevik.core.common.extensions.observeUntilCancelled

suspend fun PaymentWebResultObserver (
    savedStateHandle: SavedStateHandle,
    resultState: MutableState<String?>
) {
    observeUntilCancelled(
        savedStateHandle.getLiveData<String>(
            "PAYMENT_WEB_RESULT"
        ) to LambdaObserver { paymentWebResult ->
            resultState.value = paymentWebResult
            // Removing the key means a stored result is not delivered again later.
            savedStateHandle.remove<String>(
                "PAYMENT_WEB_RESULT"
            )
        }
    )
}

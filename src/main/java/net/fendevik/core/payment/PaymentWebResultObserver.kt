package net.fendevik.core.payment

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import net.fendevik.core.common.extensions.observeUntilCancelled

internal class PaymentWebResultObserver(
    private val savedStateHandle: SavedStateHandle,
    private val resultState: MutableState<String?>,
) {
    /**
     * Observes the result until the calling coroutine is cancelled. observeForever has no
     * lifecycle owner, so the observer is removed only then.
     */
    suspend fun observe() = observeUntilCancelled(
        savedStateHandle.getLiveData<String>("PAYMENT_WEB_RESULT") to Observer { data ->
            if (data != null) {
                onWebResult(
                    resultState = resultState,
                    savedStateHandle = savedStateHandle,
                    value = data,
                )
            }
        }
    )

    companion object {
        fun onWebResult(
            resultState: MutableState<String?>,
            savedStateHandle: SavedStateHandle,
            value: String
        ) {
            resultState.value = value
            // Clears the stored value once it has been copied, so the same result is not read again
            // from saved state.
            savedStateHandle["PAYMENT_WEB_RESULT"] = null
        }
    }
}

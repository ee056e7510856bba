package net.fendevik.core.payment

import androidx.compose.runtime.MutableState
import androidx.lifecycle.SavedStateHandle

internal class PaymentWebResultObserver(
    private val savedStateHandle: SavedStateHandle,
    private val resultState: MutableState<String?>,
) {
    init {
        // observeForever has no lifecycle owner, so this observer stays registered until removed
        // explicitly.
        savedStateHandle.getLiveData<String>("PAYMENT_WEB_RESULT").observeForever { data ->
            if (data != null) {
                onWebResult(
                    resultState = resultState,
                    savedStateHandle = savedStateHandle,
                    value = data,
                )
            }
        }
    }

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

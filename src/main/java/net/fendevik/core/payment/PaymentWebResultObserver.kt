package net.fendevik.core.payment

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.awaitCancellation

internal class PaymentWebResultObserver(
    private val savedStateHandle: SavedStateHandle,
    private val resultState: MutableState<String?>,
) {
    private val liveData = savedStateHandle.getLiveData<String>("PAYMENT_WEB_RESULT")
    private val observer = Observer<String> { data ->
        if (data != null) {
            onWebResult(
                resultState = resultState,
                savedStateHandle = savedStateHandle,
                value = data,
            )
        }
    }

    init {
        // observeForever has no lifecycle owner, so this observer stays registered until removed
        // explicitly (removeOnCancel).
        liveData.observeForever(observer)
    }

    /** Keeps the observer until the calling coroutine is cancelled, then removes it. */
    suspend fun removeOnCancel() {
        try {
            awaitCancellation()
        } finally {
            liveData.removeObserver(observer)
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

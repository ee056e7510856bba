package net.fendevik.feature.prime

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.awaitCancellation

suspend fun PaymentWebResultObserver (
    savedStateHandle: SavedStateHandle,
    resultState: MutableState<String?>
) {
    val liveData = savedStateHandle.getLiveData<String>(
        "PAYMENT_WEB_RESULT"
    )
    val observer: Observer<String> =
        LambdaObserver { paymentWebResult ->
            resultState.value = paymentWebResult
            // Clears the stored result once it has been copied, so the same value is not read
            // again later.
            savedStateHandle.remove<String>(
                "PAYMENT_WEB_RESULT"
            )
        }
    liveData.observeForever(observer)
    try {
        awaitCancellation()
    } finally {
        liveData.removeObserver(observer)
    }
}

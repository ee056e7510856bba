/*
 * Copies two saved-state results, a selected contact and a payment web result, into Compose states
 * and deletes each key from the handle after it arrives. observe attaches one observer per key.
 */
package net.fendevik.feature.prime

import androidx.compose.runtime.MutableState
import androidx.lifecycle.SavedStateHandle
import net.fendevik.core.common.extensions.observeUntilCancelled

internal class SavedStateContactObserver(
    private val savedStateHandle: SavedStateHandle,
    private val selectedContactState: MutableState<String?>,
    private val paymentResultState: MutableState<String?>
) {

    companion object {
        /**
         * Both keys must match the names the producer writes into this SavedStateHandle.
         */
        private const val PAYMENT_WEB_RESULT = "PAYMENT_WEB_RESULT"
        private const val selectedContact = "selectedContact"
    }

    /**
     * The state is written first, so the value survives in Compose after the key is gone; a null
     * value is copied too.
     */
    private fun clearSelectedContact(newContact: String?) {
        selectedContactState.value = newContact
        savedStateHandle.remove<String>(selectedContact)
    }

    private fun clearPaymentResult(result: String?) {
        paymentResultState.value = result
        savedStateHandle.remove<String>(PAYMENT_WEB_RESULT)
    }

    /**
     * observeForever is not bound to a lifecycle, so both observers receive values until they are
     * removed, when the calling coroutine is cancelled.
     */
    suspend fun observe() {
        observeUntilCancelled(
            savedStateHandle.getLiveData<String>(selectedContact) to
                FunctionObserver(callback = this::clearSelectedContact),
            savedStateHandle.getLiveData<String>(PAYMENT_WEB_RESULT) to
                FunctionObserver(callback = this::clearPaymentResult)
        )
    }
}

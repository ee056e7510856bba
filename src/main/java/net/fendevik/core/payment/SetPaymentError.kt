/*
 * Records a payment error in the shared state and ends add-card loading.
 */
package net.fendevik.core.payment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

class SetPaymentError(
    private val stateHolder: MutableStateFlow<PaymentState>
) {
    operator fun invoke(pendingError: FendevikError?) {
        // A null argument clears the error and still turns off the loading flag.
        stateHolder.update { it.copy(error = pendingError, addCardIsLoading = false) }
    }
}

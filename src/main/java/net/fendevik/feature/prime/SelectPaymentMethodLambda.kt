/*
 * Reads the saved PRIME payment method, taking its first value or null if the source emits none.
 * It stores that value in the form state and then recomputes whether submit is enabled.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

class SelectPaymentMethodLambda(private val viewModel: PrimeGiftViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val savedPay = viewModel.localSelectedPaymentMethodSource.getPaymentMethod("PRIME").firstOrNull()
        viewModel.formState.update {
            it.copy(
                selectedPaymentMethod = savedPay,
            )
        }
        // Runs after the update, so it sees the newly stored method.
        viewModel.updateSubmitEnabled()
    }
}

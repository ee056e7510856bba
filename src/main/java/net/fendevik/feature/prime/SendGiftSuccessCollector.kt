/*
 * Turns each SendGiftResult into a UI success record in the view model's form state. It attaches
 * the amount fixed at construction, clears any earlier error and ends loading, all in one atomic
 * update of the state flow.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SendGiftSuccessCollector(
    private val viewModel: SendPrimeGiftViewModel,
    private val amount: Double
) : FlowCollector<SendGiftResult> {
    override suspend fun emit(json: SendGiftResult) {
        viewModel.formState.update {
            it.copy(
                sendPrimeGiftSuccess = UiSendPrimeGift(
                    id = json.id,
                    message = json.message,
                    amount = amount
                ),
                sendPrimeGiftError = null,
                isLoading = false
            )
        }

    }
}

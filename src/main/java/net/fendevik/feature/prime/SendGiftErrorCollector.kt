/*
 * Stores a send-gift error, or null, in the view model's form state and ends loading; any earlier
 * success stays as it is.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

class SendGiftErrorCollector(
    private val viewModel: SendPrimeGiftViewModel
) {
    suspend fun emit(error: FendevikError?) {
        viewModel.formState.update {
            it.copy(
                sendPrimeGiftError = error,
                isLoading = false
            )
        }
    }
}

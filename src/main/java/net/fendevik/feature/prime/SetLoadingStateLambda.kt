/*
 * Sets isLoading on the voucher uiState through update, which retries the copy if another writer
 * changes the state meanwhile. The collector argument is ignored.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SetLoadingStateLambda(val receiver: PrimeVoucherViewModel) {
  suspend fun invoke(collector: FlowCollector<*>) {
        receiver.uiState.update { updateVoucherState ->
            updateVoucherState.copy(isLoading = true)
        }
    }
}

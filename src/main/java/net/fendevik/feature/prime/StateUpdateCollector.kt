/*
 * Takes voucher redemption results from a flow and writes each one into the view model's UI state,
 * clearing loading and error.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class StateUpdateCollector(
    private val stateHolder: PrimeVoucherViewModel,
    private val onMessage: (String) -> Unit,
) : FlowCollector<VoucherRedeemResult> {

    override suspend fun emit(value: VoucherRedeemResult) {
        // Update reapplies the copy if another writer changes the state at the same time.
        stateHolder.uiState.update {
            it.copy(isLoading = false, error = null, redeemVoucher = MessageWrapper(value.message))
        }
        // Notify only when the voucher was redeemed
        if (value.isRedeemed) onMessage(value.message)
    }
}

/*
 * Routes a VoucherEvents value to PrimeVoucherViewModel. A redeem request launches
 * RedeemVoucherLambda in the view model scope, while reset and code edits rewrite the uiState flow
 * atomically. Any other event type throws NoWhenBranchMatchedException.
 */
package net.fendevik.feature.prime

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// Function reference to PrimeVoucherViewModel.onEvent.
class VoucherEventDispatcher(
    private val receiver: PrimeVoucherViewModel,
) : Function1<VoucherEvents, Unit> {
    // Redeems a non-empty voucher code, resets the state, or updates the entered code.
    public override fun invoke(event: VoucherEvents): Unit {
        when (event) {
            is RedeemVoucher -> {
                val voucherCode: String = event.voucherCode
                val onRedeemedSuccess = event.onRedeemedSuccess
                val hasVoucherCode: Int = voucherCode.length
                // An empty code (length 0) is ignored, so no coroutine starts and
                // onRedeemedSuccess is not passed on.
                if (hasVoucherCode > 0) {
                    receiver.viewModelScope.launch(
                        block = RedeemVoucherLambda(
                            receiver,
                            voucherCode,
                            onRedeemedSuccess,
                        ),
                    )
                }
            }
            is VoucherResetEvent -> {
                val uiState: MutableStateFlow<VoucherState> = receiver.uiState
                // The compareAndSet loop retries until no other writer changed the value between
                // the read and the write. A reset replaces the value with a default VoucherState.
                do {
                    val prev: VoucherState = uiState.value
                } while (!uiState.compareAndSet(prev, VoucherState()))
            }
            is OnPrimeVoucherChange -> {
                val uiState: MutableStateFlow<VoucherState> = receiver.uiState
                do {
                    val prev: VoucherState = uiState.value
                    // Editing the code also sets redeemVoucher to MessageWrapper(""), so any
                    // earlier redeem message is dropped along with the old code.
                    val next: VoucherState = prev.copy(redeemVoucher = MessageWrapper(""), voucherCode = event.voucherCode)
                } while (!uiState.compareAndSet(prev, next))
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }

        return Unit
    }
}

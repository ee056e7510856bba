/*
 * Holds the voucher sheet state, starting from a default VoucherState, and passes each event to a
 * fresh VoucherEventDispatcher built around this model.
 */
package net.fendevik.feature.prime

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class PrimeVoucherViewModel(
    internal val voucherRepository: VoucherRepository,
) : ViewModel() {

    internal val uiState = MutableStateFlow(value = VoucherState())

    /** The voucher sheet's events (VoucherEventDispatcher). */
    fun onEvent(event: VoucherEvents) = VoucherEventDispatcher(this)(event)
}

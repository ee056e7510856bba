package net.fendevik.feature.prime

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class PrimeVoucherViewModel(
    private val voucherRepository: VoucherRepository,
) : ViewModel() {

    /**
     * Holds the screen state and starts from a default VoucherState().
     */
    internal val uiState = MutableStateFlow(value = VoucherState())
}

/*
 * Holds voucher screen state. The defaults give a state that is not loading, has no error or
 * message, and has an empty code.
 */
package net.fendevik.feature.prime

import net.fendevik.core.common.data.FendevikError

data class VoucherState(
    val isLoading: Boolean = false,
    val error: FendevikError? = null,
    val redeemVoucher: MessageWrapper? = null,
    val voucherCode: String = ""
)

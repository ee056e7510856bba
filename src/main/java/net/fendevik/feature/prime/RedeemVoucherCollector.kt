/*
 * Redeems a voucher code and emits one VoucherRedeemResult to the given collector. A null
 * isRedeemed becomes false and a null message becomes an empty string.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector

class RedeemVoucherCollector(
    private val voucherRepo: VoucherRepository,
    private val voucherCode: String
) {
    suspend fun collectRedeemResult(
        collector: FlowCollector<VoucherRedeemResult>
    ) {
        val response = (voucherRepo.remoteVoucherSource as PrimeVoucherRemoteSource)
            .redeemVoucher(voucherCode)

        collector.emit(
            VoucherRedeemResult(
                isRedeemed = response.isRedeemed ?: false,
                message = response.message ?: ""
            )
        )
    }
}

/*
 * A voucher event that carries a code and a callback taking a String.
 */
package net.fendevik.feature.prime

data class RedeemVoucher(
    val voucherCode: String,
    val onRedeemedSuccess: (String) -> Unit
) : PrimeVoucherEvent()

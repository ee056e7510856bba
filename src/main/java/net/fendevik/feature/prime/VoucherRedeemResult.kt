/*
 * Outcome of a voucher redemption: whether it succeeded, plus its message.
 */
package net.fendevik.feature.prime

class VoucherRedeemResult(
    val isRedeemed: Boolean,
    val message: String,
)

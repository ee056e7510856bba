/*
 * Voucher sheet event that asks for a plan's benefits; onFinished defaults to a no-op.
 */
package net.fendevik.feature.prime

data class GetBenefitsRequest(
    val planId: Int,
    val onFinished: () -> Unit = {},
) : VoucherSheetEvent() {
    override fun toString(): String = "GetBenefits(planId=$planId, onFinished=$onFinished)"
}

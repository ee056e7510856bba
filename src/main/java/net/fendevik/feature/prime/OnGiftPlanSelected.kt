/*
 * Voucher sheet event reporting which UiGiftPlan the user chose.
 */
package net.fendevik.feature.prime

data class OnGiftPlanSelected(
    val plan: UiGiftPlan,
) : VoucherSheetEvent()

/*
 * Voucher-sheet event whose optional onFinished callback defaults to doing nothing.
 */
package net.fendevik.feature.prime

data class GetSubscriptionDetails(
    val onFinished: () -> Unit = {}
) : VoucherSheetEvent()

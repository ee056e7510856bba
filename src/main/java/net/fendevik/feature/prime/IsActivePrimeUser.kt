/*
 * Voucher sheet event carrying a completion callback that defaults to doing nothing.
 */
package net.fendevik.feature.prime

data class  IsActivePrimeUser(val onFinished: () -> Unit = {}): VoucherSheetEvent()

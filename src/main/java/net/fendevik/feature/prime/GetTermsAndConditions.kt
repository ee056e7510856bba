/*
 * Voucher-sheet event carrying a Context and expecting its String result through onResult.
 */
package net.fendevik.feature.prime

import android.content.Context

data class GetTermsAndConditions(
    val context: Context,
    val onResult: (String) -> Unit
) : VoucherSheetEvent()

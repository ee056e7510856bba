/*
 * Voucher sheet event asking for a one-time payment for a division, reference and total.
 */
package net.fendevik.feature.prime

import net.fendevik.core.payment.domain.model.Division

data class Pay(
    val division: Division,
    val reference: String,
    val totalAmount: Double,
) : VoucherSheetEvent()

/*
 * Voucher sheet event for a recurring subscription: it carries the same division, reference and
 * total as Pay, plus the recurring and plan request DTOs.
 */
package net.fendevik.feature.prime

import net.fendevik.core.payment.data.remote.dto.request.RecurringDto
import net.fendevik.core.payment.data.remote.dto.request.RecurringPlanDto
import net.fendevik.core.payment.domain.model.Division

data class RecurringSubscribe(
    val division: Division,
    val reference: String,
    val totalAmount: Double,
    val recurring: RecurringDto,
    val plan: RecurringPlanDto,
) : VoucherSheetEvent()

/*
 * Holds nullable loading, success-result and error fields for one payment attempt, each defaulting
 * to null.
 */
package net.fendevik.core.payment

import net.fendevik.core.payment.common.data.PaymentError
import net.fendevik.core.paymentSdk.presentation.model.samsungPay.SamsungPayResult

data class SamsungPayState(
    val loading: Boolean? = null,
    val success: SamsungPayResult? = null,
    val error: PaymentError? = null,
)

/*
 * A sealed payment error type whose Samsung Pay case may leave out its check result, which then
 * defaults to null.
 */
package net.fendevik.core.payment.common.data

import net.fendevik.core.paymentSdk.domain.model.SamsungPayCheckResult

sealed class PaymentError {
    data class SamsungPayError(val checkResult: SamsungPayCheckResult? = null): PaymentError()
}

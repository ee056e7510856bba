/*
 * States for loading payment methods: Loading while fetching, Success with the UI-ready list, or
 * Failure with an optional error.
 */
package net.fendevik.core.payment.contract

import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.payment.presentation.data.UiPaymentMethod

sealed class PaymentMethodsResult {

    data object Loading : PaymentMethodsResult()

    data class Success(val paymentMethodList: List<UiPaymentMethod>) : PaymentMethodsResult()

    data class Failure(val error: FendevikError? = null) : PaymentMethodsResult()
}

/*
 * Payment states: None is the idle state, Success carries the paid UI model, and Failure may carry
 * an error.
 */
package net.fendevik.core.payment.contract

import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.payment.presentation.data.UiPay

sealed class PayResult {

    data object None : PayResult()

    data object Loading : PayResult()

    data class Success(val successPay: UiPay) : PayResult()

    data class Failure(val error: FendevikError? = null) : PayResult()
}

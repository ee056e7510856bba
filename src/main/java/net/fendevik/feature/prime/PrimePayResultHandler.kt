/*
 * Reacts to the current payment result by showing an error toast, opening a payment web view, or
 * closing the payment sheets, and reports each step as UI events. handle reads the State value on
 * each call, so the caller decides when it runs. Loading and None do nothing. Success and Failure
 * both finish by sending DismissAction.instance.
 */
package net.fendevik.feature.prime

import android.app.Activity

import androidx.compose.runtime.State

import net.fendevik.core.payment.common.utils.PaymentUtils
import net.fendevik.core.payment.contract.PayResult
import net.fendevik.feature.prime.presentation.ui.prime.data.PrimeNavigationAction

class PrimePayResultHandler(
    private val paymentResult: State<PayResult>,
    private val onNavigate: (PrimeNavigationAction) -> Unit,
    private val onEvent: (PrimeUiEvent) -> Unit,
    private val activity: Activity,
) {
    fun handle() {
        when (paymentResult.value) {
            is PayResult.Loading -> {}
            is PayResult.Failure -> {
                // When the error or its message is null, the toast body is an empty string.
                PaymentUtils.showMotionToast(
                    activity,
                    activity.getString(R.string.lbl_error),
                    (paymentResult.value as PayResult.Failure).error?.message ?: "",
                    false
                )
                onEvent(ClearSelectionEvent)
                onEvent(DismissAction.instance)
            }

            is PayResult.None -> {}
            is PayResult.Success -> {
                // A non-blank redirect URL means payment continues in a web view. Otherwise
                // loading is dismissed, the payment-methods sheet is hidden, onboarding is shown
                // and the selection is cleared.
                if ((paymentResult.value as PayResult.Success).successPay.redirectUrl.isNotBlank()) {
                    val url = (paymentResult.value as PayResult.Success).successPay.redirectUrl
                    onNavigate(
                        PrimeNavigationAction.NavigateToPaymentWebView(
                            url = url
                        )
                    )
                } else {
                    onEvent(DismissLoadingAction)
                    onEvent(TogglePaymentMethodsSheetVisibility(false))
                    onEvent(ToggleOnboardingSheetVisibility(true))
                    onEvent(ClearSelectionEvent)
                }
                onEvent(DismissAction.instance)
            }
        }
    }
}

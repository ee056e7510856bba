package net.fendevik.feature.prime

import android.app.Activity
import androidx.compose.runtime.State
import net.fendevik.core.payment.common.utils.PaymentUtils
import net.fendevik.core.payment.contract.PayResult
import net.fendevik.feature.prime.presentation.ui.primegift.data.PrimeGiftNavigationAction

/**
 * Handles the result of a payment transaction when it finishes.
 *
 * - If the payment is successful and a redirect URL is available, navigate to the payment WebView.
 * - Otherwise, show the success sheet and hide the payment sheet.
 * - If the payment fails, display an error toast.
 * - After a success or a failure, reset the payment state and set it back to idle.
 */
internal fun PayResultEffect(
    payResultState: State<PayResult?>,
    onNavigate: (PrimeGiftNavigationAction) -> Unit,
    onAction: (action: PrimeGiftEvent) -> Unit,
    activity: Activity
) {
    // A null result, or any state other than success or failure, does nothing, so this only acts
    // once a payment ends.
    when (val result = payResultState.value) {
        is PayResult.Success -> {
            // A non-blank redirect URL means the payment still needs the WebView step, so the
            // success sheet is shown only when there is none.
            if (result.successPay.redirectUrl.isNotBlank()) {
                onNavigate(
                    PrimeGiftNavigationAction.NavigateToPaymentWebView(
                        url = result.successPay.redirectUrl
                    )
                )
            } else {
                onAction(
                    ToggleGiftSentSheetVisibility(
                        true,
                        true
                    )
                )
                onAction(
                    ToggleGiftPaymentMethodsSheetVisibility(false)
                )
            }
            // Runs after either success path, resetting the payment state before setting it back
            // to idle.
            onAction(ResetState.instance)
            onAction(IdleState.instance)
        }

        is PayResult.Failure -> {
            // A failure with no error or no message still shows the toast, with an empty body.
            PaymentUtils.showMotionToast(
                activity,
                activity.getString(R.string.lbl_error),
                result.error?.message ?: "",
                false
            )
            onAction(ResetState.instance)
            onAction(IdleState.instance)
        }

        else -> Unit
    }
}

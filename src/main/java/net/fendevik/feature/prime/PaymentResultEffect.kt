package net.fendevik.feature.prime

import android.app.Activity

import androidx.compose.runtime.State

import net.fendevik.core.payment.common.utils.PaymentUtils
import net.fendevik.core.payment.contract.PayResult
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult

/**
 * Success and failure both end with ResetState. Any other web view result changes nothing.
 */
suspend fun PaymentResultEffect(
    result: PaymentWebViewResult,
    onAction: (PrimeGiftEvent) -> Unit,
    activity: Activity,
    payState: State<PayResult?>
) {
    when (result) {
        is PaymentWebViewResult.PaymentSucceeded -> {
            // payment success
            onAction(ToggleGiftSentSheetVisibility(true, true))
            // The payment methods sheet is closed after the gift-sent sheet is shown as
            // successful.
            onAction(ToggleGiftPaymentMethodsSheetVisibility(false))
            onAction(ResetState.instance)
        }

        is PaymentWebViewResult.PaymentFailed -> {
            // payment failure
            PaymentUtils.showMotionToast(
                activity = activity,
                title = activity.getString(R.string.lbl_error),
                message = (payState.value as? PayResult.Failure)?.error?.message.orEmpty(),
                false
            )
            // The payment's own result was reset to None when the web view opened, so the message
            // is mostly empty; a null error message gives an empty description.
            onAction(ResetState.instance)
        }

        else -> Unit
    }
}

/*
 * Maps a payment web view result to screen events, and does nothing unless state holds a subscribe
 * value. Success closes the payment-methods sheet, opens onboarding, clears the selection and
 * dismisses loading; failure shows a toast and clears the selection; any other result, including
 * null, is ignored.
 */
package net.fendevik.feature.prime

import android.app.Activity
import androidx.compose.runtime.State
import net.fendevik.core.payment.common.utils.PaymentUtils
import net.fendevik.core.payment.contract.PayResult
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.feature.prime.R

/**
 * Handles the payment web view result while a subscription is in progress.
 */
class PrimeWebViewResultHandler(
    private val state: PrimeState,
    private val result: PaymentWebViewResult?,
    private val onEvent: (PrimeDataEvents) -> Unit,
    private val activity: Activity,
    private val paymentState: State<PayResult?>
) {
    fun handle() {
        if (state.subscribe != null) {
            when (result) {
                is PaymentWebViewResult.PaymentSucceeded -> {
                    onEvent(TogglePaymentMethodsSheetVisibility(false))
                    onEvent(ToggleOnboardingSheetVisibility(true))
                    onEvent(ClearSelectionEvent)
                    onEvent(DismissLoadingAction)
                }
                is PaymentWebViewResult.PaymentFailed -> {
                    PaymentUtils.showMotionToast(
                        activity,
                        activity.getString(R.string.lbl_error),
                        (paymentState.value as? PayResult.Failure)?.error?.message.orEmpty(),
                        false
                    )
                    onEvent(ClearSelectionEvent)
                }
                else -> Unit
            }
        }
    }
}

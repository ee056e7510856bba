/*
 * Handles the web view's add-card outcome, but only while the state holds an addCard. Success
 * shows a success toast, requests the side-menu payment methods again and clears the error.
 * Failure shows an error toast and clears the error. Any other result does nothing.
 */
package net.fendevik.core.payment

import android.app.Activity
import net.fendevik.core.payment.common.utils.PaymentUtils
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult

internal class PaymentWebViewResultHandler(
    private val state: PaymentState,
    private val webViewResult: PaymentWebViewResult,
    private val activity: Activity,
    private val onNavigate: (PaymentVisibilityEvent) -> Unit
) {
    suspend operator fun invoke() {
        if (state.addCard != null) {
            when (webViewResult) {
                PaymentWebViewResult.AddCardSucceeded -> {
                    PaymentUtils.showMotionToast(
                        activity,
                        title = activity.getString(R.string.add),
                        message = activity.getString(R.string.card_added_message),
                        isSuccess = true
                    )
                    // Unlike FetchSideMenuPaymentMethodsLambda, this reload does not check
                    // hasLoadedOnce, so it runs even after the first load.
                    onNavigate(
                        GetPaymentMethods(
                            Division.SIDE_MENU,
                            null,
                            false
                        )
                    )
                    // Sent after the reload request, through the same callback.
                    onNavigate(ClearErrorAction)
                }

                PaymentWebViewResult.AddCardFailed -> {
                    // Failure shows an error toast and clears the error but skips the reload.
                    PaymentUtils.showMotionToast(
                        activity,
                        title = activity.getString(R.string.add),
                        message = activity.getString(R.string.error_saving_card),
                        isSuccess = false
                    )
                    onNavigate(ClearErrorAction)
                }

                else -> Unit
            }
        }
    }
}

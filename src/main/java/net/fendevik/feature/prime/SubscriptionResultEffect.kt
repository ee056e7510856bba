/*
 * Maps the current subscription result to screen actions and an error toast. On success it closes
 * loading and the payment methods sheet, opens onboarding, then clears the selection and confirms.
 * On failure it closes loading, shows the error message as a toast, then also clears and confirms.
 * Loading and None send nothing.
 */
package net.fendevik.feature.prime

import android.app.Activity

import androidx.compose.runtime.State

import net.fendevik.core.payment.common.utils.PaymentUtils
import net.fendevik.core.payment.contract.SubscriptionResult

suspend fun SubscriptionResultEffect(
    subscriptionResult: State<SubscriptionResult>,
    onAction: (PrimeVoucherScreenAction) -> Unit,
    activity: Activity,
) {
    when (subscriptionResult.value) {
        is SubscriptionResult.Loading -> Unit
        is SubscriptionResult.Success -> {
            onAction(DismissLoadingAction)
            onAction(TogglePaymentMethodsSheetVisibility(false))
            onAction(ToggleOnboardingSheetVisibility(true))
            onAction(ClearSelectionEvent)
            onAction(ConfirmAction.instance)
        }

        is SubscriptionResult.Failure -> {
            onAction(DismissLoadingAction)
            // A failure without an error or message shows an empty toast body.
            PaymentUtils.showMotionToast(
                activity = activity,
                title = activity.getString(R.string.lbl_error),
                message = (subscriptionResult.value as SubscriptionResult.Failure).error?.message.orEmpty(),
                false
            )
            onAction(ClearSelectionEvent)
            onAction(ConfirmAction.instance)
        }

        is SubscriptionResult.None -> Unit
    }
}

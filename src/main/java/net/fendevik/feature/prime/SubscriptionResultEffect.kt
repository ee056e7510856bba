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
    // Loading and None dispatch nothing. Only Success and Failure act.
    when (subscriptionResult.value) {
        is SubscriptionResult.Loading -> Unit
        is SubscriptionResult.Success -> {
            // Loading is dismissed and the payment sheet closed before the onboarding sheet opens.
            onAction(PrimeVoucherScreenAction.DismissLoadingAction)
            onAction(PrimeVoucherScreenAction.TogglePaymentMethodsSheetVisibility(isShowing = false))
            onAction(PrimeVoucherScreenAction.ToggleOnboardingSheetVisibility(true))
            onAction(PrimeVoucherScreenAction.ClearSelectionEvent)
            onAction(PrimeVoucherScreenAction.ConfirmAction)
        }

        is SubscriptionResult.Failure -> {
            // The value is read again for the cast. A null error message leaves the description
            // empty.
            PaymentUtils.showMotionToast(
                activity = activity,
                title = activity.getString(R.string.lbl_error),
                description = (subscriptionResult.value as SubscriptionResult.Failure).error?.message.orEmpty(),
                false
            )
            // Failure skips onboarding but ends like success: clear the selection, then confirm.
            onAction(PrimeVoucherScreenAction.ClearSelectionEvent)
            onAction(PrimeVoucherScreenAction.ConfirmAction)
        }

        is SubscriptionResult.None -> Unit
    }
}

/*
 * Shows one-shot feedback for cancelling a scheduled order based on the cancel state. On success
 * it toasts a message, clears the flag and asks the view model to refresh the wallet balance for
 * the shown order. On error it toasts the message and clears it. Clearing each flag in place means
 * a later call shows nothing until the state is set again.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.State
import net.fendevik.core.ui.extensions.toast
import net.fendevik.core.ui.extensions.toastError
import net.fendevik.feature.order.R
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.CancelScheduledOrderState

internal fun cancelScheduledOrderEffect(
    context: Context,
    viewModel: OrderDetailsViewModel,
    cancelState: State<CancelScheduledOrderState>,
    orderInfoState: State<UiOrderInfo>
) {
    if (cancelState.value.isCanceled) {
        // The context must be an Activity here, or the cast throws before the toast is shown.
        context.toast((context as Activity).resources.getString(R.string.cancel_scheduled_success))
        cancelState.value.isCanceled = false
        viewModel.refreshWalletBalance(orderInfoState.value.orderId)
    }
    if (cancelState.value.error != null) {
        // The error property is mutable, so it cannot be smart-cast after the null check, and the
        // elvis fallback is there for the compiler.
        context.toastError(cancelState.value.error ?: "")
        cancelState.value.error = null
    }
}

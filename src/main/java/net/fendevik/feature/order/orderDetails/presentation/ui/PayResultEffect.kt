/*
 * Turns one snapshot of the pay state into UI actions through three checks run in order: a pay
 * response, a Samsung Pay error, then a general error. Navigation, reloads and showing the sheet
 * go through the callback, view model and scope given to the constructor. The pay response and
 * general error paths give the payment view model a fresh PayState() once they are handled.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.app.Activity
import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.core.paymentSdk.domain.model.SamsungPayCheckResult
import net.fendevik.core.ui.extensions.toastError
import net.fendevik.feature.order.R
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.PayState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentViewModel
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsNavigationHandler
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel

/**
 * Reacts to the current pay state: opens the web payment or reloads the order,
 * reports Samsung Pay problems and shows payment errors.
 */
internal class PayResultEffect(
    private val payState: State<PayState>,
    private val viewModel: OrderDetailsViewModel,
    private val onNavigate: (OrderDetailsNavigationHandler) -> Unit,
    private val context: Context,
    private val paymentViewModel: PaymentViewModel,
    private val isLoading: MutableState<Boolean>,
    private val orderInfoState: State<UiOrderInfo>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val samsungPayActivate: MutableState<Pair<Boolean, (() -> Unit)?>?>,
    private val samsungPayUpdate: MutableState<Pair<Boolean, (() -> Unit)?>?>,
) {
    suspend operator fun invoke() {
        payState.value.payResponse?.let {
            // A non-empty redirect URL sends the payment on to the web view screen, titled with
            // the payment string. An empty one reloads the order for the current order id and
            // shows the bottom sheet only when the reload callback runs.
            if (it.redirectUrl.isNotEmpty()) {
                viewModel.analytics.logEvent(
                    Event(EventKey.ORDER_PAY_WITH_WEB_PRESSED),
                )
                onNavigate(
                    OrderDetailsNavigationHandler.NavigateToPaymentWebViewScreen(
                        context.getString(R.string.payment), it.redirectUrl, false,
                    ),
                )
            } else {
                isLoading.value = true
                viewModel.analytics.logEvent(
                    Event(EventKey.ORDER_PAY_WITH_CARD_PRESSED),
                )
                viewModel.getOrderDetails(
                    orderId = orderInfoState.value.orderId,
                ) {
                    // show() is a suspend function, so it is launched in the given scope instead
                    // of being called directly in the reload callback.
                    scope.launch {
                        sheetState.show()
                    }
                }
            }

            // Runs after either branch, so the handled response is replaced by a fresh PayState().
            paymentViewModel.payState.value = PayState()
        }

        payState.value.samsungPayError?.let { error ->
            when (val result = error.result) {
                is SamsungPayCheckResult.NeedActivation -> {
                    // Stores true together with the result's activate action so that UI reading
                    // this state can prompt for activation. The update case below does the same
                    // with the update action.
                    samsungPayActivate.value = true to result.activate
                }

                is SamsungPayCheckResult.NeedUpdate -> {
                    samsungPayUpdate.value = true to result.update
                }

                is SamsungPayCheckResult.Unavailable -> {
                    // An empty reason falls back to the generic Samsung Pay failure text. The
                    // context must be an Activity here, or the cast throws.
                    val message = result.reason.ifEmpty {
                        (context as Activity).resources.getString(R.string.integration_failed_samsung_pay)
                    }
                    context.toastError(message)
                }

                // A missing result shows the same generic failure text, and any other result type
                // does nothing.
                null -> {
                    context.toastError(
                        (context as Activity).resources.getString(R.string.integration_failed_samsung_pay),
                    )
                }

                else -> Unit
            }
        }

        // A general error is shown as a toast, and then the payment view model's pay state is
        // reset.
        payState.value.error?.let {
            context.toastError(it)
            paymentViewModel.payState.value = PayState()
        }
    }
}

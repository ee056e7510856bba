/*
 * Reacts to the outcome returned from the payment web view. A newly added card reloads the payment
 * methods for the order's division, partner flag and restaurant. A payment success or failure
 * records the result in isPaymentSuccessState, then shows the status bottom sheet in a coroutine
 * launched in scope. A failed card addition, Non and null leave all state untouched.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentViewModel
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderDetailsState

class PaymentResultEffect(private val result: PaymentWebViewResult?, private val paymentViewModel: PaymentViewModel, private val viewModel: OrderDetailsViewModel, private val scope: CoroutineScope, private val orderDetailsState: State<OrderDetailsState>, private val isPaymentSuccessState: MutableState<Boolean>, private val sheetState: ModalBottomSheetState) {
    suspend fun run() {
        when (result) {
            PaymentWebViewResult.AddCardFailed -> {}

            PaymentWebViewResult.AddCardSucceeded -> {
                // A null orderDetails passes false for the partner flag and null for restaurantId.
                paymentViewModel.getPaymentMethods(
                    viewModel.getDivision(),
                    orderDetailsState.value.orderDetails?.isPartnerOrder == true,
                    orderDetailsState.value.orderDetails?.restaurantId
                )
            }

            PaymentWebViewResult.Non, null -> {}
            PaymentWebViewResult.PaymentFailed -> {
                // The flag is written synchronously before the show is launched. run returns
                // without waiting for the sheet animation.
                isPaymentSuccessState.value = false
                scope.launch {
                    ShowSheetAfterFailure(sheetState).run()
                }
            }

            PaymentWebViewResult.PaymentSucceeded -> {
                isPaymentSuccessState.value = true
                scope.launch {
                    ShowSheetAfterSuccess(sheetState).run()
                }
            }
        }
    }
}

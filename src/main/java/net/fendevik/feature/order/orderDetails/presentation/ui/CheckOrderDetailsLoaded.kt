/*
 * When order details are loaded, this may start a coroutine that waits on the cart state, and it
 * asks for payment methods if none is selected yet. It reads both Compose State snapshots and the
 * two view models, and changes state only through those view-model calls.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentViewModel
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderDetailsState

internal fun checkOrderDetailsLoaded(
    orderDetailsState: State<OrderDetailsState>,
    viewModel: OrderDetailsViewModel,
    scope: CoroutineScope,
    paymentViewModel: PaymentViewModel,
    orderInfoState: State<UiOrderInfo>
) {
    orderDetailsState.value.orderDetails?.let {
        // countRef is converted to an Int and then to a String, so the ids must match as text.
        // Orders whose status is "N" never start the wait.
        if (orderInfoState.value.orderId == viewModel.countRef.value.toInt().toString() && it.orderStatus != "N")
            scope.launch {
                viewModel.awaitCartState()
            }

        // Payment methods are fetched only while none is selected, so a chosen method is kept. The
        // request uses the view model's division and the order's partner flag and restaurant id.
        if (paymentViewModel.selectedPaymentMethodState.value == null) {
            paymentViewModel.getPaymentMethods(
                viewModel.getDivision(),
                it.isPartnerOrder,
                it.restaurantId
            )
        }
    }
}

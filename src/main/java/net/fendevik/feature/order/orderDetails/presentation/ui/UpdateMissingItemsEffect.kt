/*
 * Calls setMissingItemsDataIfAlreadySubmitted on the current order details and then updates the
 * missing items' prices using the view model's currencyHelper.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.runtime.State
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderDetailsState

class UpdateMissingItemsEffect(
    private val orderDetailsState: State<OrderDetailsState>,
    private val viewModel: OrderDetailsViewModel
) {
    suspend fun run() {
        // The state is read once, when run() is called. A null orderDetails skips both updates.
        orderDetailsState.value.orderDetails?.let {
            it.setMissingItemsDataIfAlreadySubmitted()
            it.updateMissingItemsPricesWithCurrency(viewModel.currencyHelper)
        }
    }
}

/*
 * Launches a coroutine on the view model's main dispatcher that builds a DeleteDriverTipAction for
 * this order and invokes it immediately.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails

internal fun deleteDriverTipAction(
    viewModel: OrderDetailsViewModel,
    orderDetails: UiOrderDetails,
) = viewModel.viewModelScope.launch(viewModel.mainDispatcher) {
    // The order id is passed as a string.
    DeleteDriverTipAction(viewModel, orderDetails.orderId.toString())()
}

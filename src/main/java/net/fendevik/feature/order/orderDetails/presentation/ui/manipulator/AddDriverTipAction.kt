/*
 * Starts a coroutine in the view model's scope on its main dispatcher that builds an add-tip
 * request from the order id and the chosen tip's id and hands it to collectAddDriverTip.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.fendevik.feature.order.orderDetails.presentation.model.UiDriverTip
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.model.tip.UiAddDriverTipRequest
import net.fendevik.feature.order.orderDetails.presentation.model.tip.UiTipRequest

internal fun addDriverTipAction(
    viewModel: OrderDetailsViewModel,
    orderDetails: UiOrderDetails,
    driverTip: UiDriverTip,
) = viewModel.viewModelScope.launch(viewModel.mainDispatcher) {
    viewModel.collectAddDriverTip(UiAddDriverTipRequest(orderDetails.orderId, UiTipRequest(driverTip.tipId)))
}

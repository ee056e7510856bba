/*
 * When the view model reports an active order, this navigates to the countdown cart screen with
 * the branch id as text and the order id. It then resets the active-order state so the same order
 * does not trigger navigation again.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsNavigationHandler
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.ActiveOrderState

internal fun navigateToCountdownWhenActive(
    viewModel: OrderDetailsViewModel,
    onNavigate: (OrderDetailsNavigationHandler) -> Unit
) {
    // The explicit comparison with true lets only a true value through.
    if (viewModel.activeOrderStateRef.value.isOrderActive==true) {
        viewModel.activeOrderStateRef.value.orderDetails?.let {
            onNavigate(
                OrderDetailsNavigationHandler.NavigateToCountdownCartScreen(
                    it.branchId.toString(),
                    it.orderId
                )
            )
        }
        // The reset also runs when orderDetails is null, which clears the active flag without
        // navigating.
        viewModel.activeOrderState.value = ActiveOrderState()

    }
}

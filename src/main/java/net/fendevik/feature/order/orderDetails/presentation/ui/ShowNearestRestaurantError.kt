/*
 * A pending nearest-restaurant error is shown as a toast. The view model's state is then replaced
 * with a fresh NearestRestaurantState, so the error is consumed after one showing.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.content.Context
import androidx.compose.runtime.State
import net.fendevik.core.ui.extensions.toastError
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.NearestRestaurantState

internal fun showNearestRestaurantError(
    nearestRestaurantState: State<NearestRestaurantState>,
    context: Context,
    viewModel: OrderDetailsViewModel
) {
    nearestRestaurantState.value.error?.let {
        context.toastError(it)
        // Without this reset, each later call would show the same error again.
        viewModel.nearestRestaurantState.value = NearestRestaurantState()
    }
}

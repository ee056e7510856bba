/*
 * Order details start step: before the first value, replaces the state with a fresh one whose only
 * set field is isLoading, clearing earlier error or data.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderDetailsState

class OrderDetailsStartCollector<T>(
    private val viewModel: OrderDetailsViewModel,
) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        viewModel.orderDetailsState.value = OrderDetailsState(isLoading = true)
    }
}

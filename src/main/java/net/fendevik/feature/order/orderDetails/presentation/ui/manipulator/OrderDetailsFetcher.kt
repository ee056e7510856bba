package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

/**
 * Loads one order by orderId and sends every result to OrderDetailsCollector.
 */
internal class OrderDetailsFetcher(
    private val viewModel: OrderDetailsViewModel,
    private val orderId: String,
    private val onSuccess: () -> Unit
) {

    /**
     * Suspends to fetch order details from the repository and collects them,
     * updating the state for sticky orders or normal display.
     */
    suspend fun fetch() {
        // onStart runs before the first emission, and catchError handles failures from upstream.
        // Every successful emission reaches the collector, which may call onSuccess more than
        // once.
        viewModel.orderDetailsRepository.getOrderDetails(orderId)
            .onStart(OrderDetailsStartCollector(viewModel))
            .catchError(OrderDetailsErrorCollector(viewModel))
            .collect(OrderDetailsCollector(viewModel, onSuccess))
    }
}

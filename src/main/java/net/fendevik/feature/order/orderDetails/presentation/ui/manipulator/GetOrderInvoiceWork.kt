/*
 * Loads the invoice for one order id and publishes each stage to the view model's
 * orderInvoiceState, replacing the whole state object every time.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError
import net.fendevik.feature.order.orderDetails.data.repository.OrderDetailsRepositoryImpl
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderInvoiceState

/** Extracted work of [OrderDetailsViewModel.getOrderInvoice]. */
internal class GetOrderInvoiceWork(
    private val viewModel: OrderDetailsViewModel,
    private val orderId: String
) {
    suspend operator fun invoke() {
        val repository = viewModel.orderDetailsRepository as OrderDetailsRepositoryImpl
        // onStart runs before the first emission, so isLoading = true is shown first; the error or
        // invoice state that follows is a new object built from one argument, and an exception
        // without a message shows "Unknown Error".
        repository.getOrderInvoice(orderId).onStart {
            viewModel.orderInvoiceState.value = OrderInvoiceState(
                isLoading = true
            )
        }.catchError { e ->
            viewModel.orderInvoiceState.value = OrderInvoiceState(
                error = e.message ?: "Unknown Error"
            )
        }.collect { invoice ->
            viewModel.orderInvoiceState.value = OrderInvoiceState(
                responseBody = invoice
            )
        }
    }
}

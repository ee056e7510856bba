/*
 * Handles the customer's delivery confirmation answer: it logs the answer as an analytics event,
 * sends it to the repository, and reloads the order details for the same id on each emission from
 * that call.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.feature.order.orderDetails.data.repository.OrderDetailsRepositoryImpl

/** Extracted work of [OrderDetailsViewModel.partnerOrderReceived]. */
internal class PartnerOrderReceivedWork(
    private val viewModel: OrderDetailsViewModel,
    private val isReceived: Boolean,
    private val orderId: Int
) {
    suspend operator fun invoke() {
        // The event is logged before the request starts, so it is recorded even when the request
        // later fails.
        viewModel.analytics.logEvent(
            Event(
                name = EventKey.PD_CUSTOMER_DELIVERY_CONFIRMATION,
                params = mapOf("Response" to isReceived)
            )
        )
        (viewModel.orderDetailsRepository as OrderDetailsRepositoryImpl).partnerOrderReceived(
            orderId = orderId.toLong(),
            isReceived = isReceived
        )
            .onStart {
            }
            // Errors are ignored here.
            .catchError {
            }.collect {
                // The Int id goes to the repository as a Long and here as a String, so 42 becomes
                // 42L and "42".
                viewModel.getOrderDetails(orderId.toString())
            }
    }
}

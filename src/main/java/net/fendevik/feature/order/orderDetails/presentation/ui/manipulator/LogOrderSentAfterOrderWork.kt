/*
 * Sends one ORDER_SENT analytics event through the view model's analytics, with the "use wallet
 * after order" flag always set to true.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey

/** Extracted work of [OrderDetailsViewModel.logOrderSentAfterOrder]. */
internal class LogOrderSentAfterOrderWork(
    private val viewModel: OrderDetailsViewModel
) {
    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    operator fun invoke() {
        viewModel.analytics.logEvent(
            Event(
                name = EventKey.ORDER_SENT,
                params = hashMapOf("use wallet after order" to true)
            )
        )
    }
}

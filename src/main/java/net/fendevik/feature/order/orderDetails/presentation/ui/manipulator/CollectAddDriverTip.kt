/*
 * Logs a tip-option analytics event, then sends an add-driver-tip request through the repository
 * and collects the resulting flow. The flow's start, its error and each emitted response are
 * routed to the view model's matching addDriverTip handlers.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import kotlinx.coroutines.flow.onStart

import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.feature.order.orderDetails.data.repository.OrderDetailsRepositoryImpl
import net.fendevik.feature.order.orderDetails.domain.model.tip.DomainAddDriverTipRequest
import net.fendevik.feature.order.orderDetails.domain.model.tip.DomainTipRequest
import net.fendevik.feature.order.orderDetails.presentation.model.tip.UiAddDriverTipRequest

internal suspend fun OrderDetailsViewModel.collectAddDriverTip(
    request: UiAddDriverTipRequest
) {
    val analyticMap = hashMapOf<String, Int>().apply {
        put("OptionId", request.tip.tipId)
    }
    // The event is logged before the request is built or sent, so it is recorded even when the
    // request later fails.
    analytics.logEvent(Event(EventKey.TIP_OPTION_SELECTED, analyticMap))
    // The domain request carries only the order id and the selected tip id; the other UI tip
    // fields are not passed on.
    val domainRequest = DomainAddDriverTipRequest(
        orderId = request.orderId,
        tip = DomainTipRequest(tipId = request.tip.tipId)
    )
    (orderDetailsRepository as OrderDetailsRepositoryImpl)
        .addDriverTip(domainRequest)
        .onStart { addDriverTipOnStart() }
        .catchError { addDriverTipOnError(error = it) }
        .collect { addDriverTipCollector(addTipResponse = it) }
}

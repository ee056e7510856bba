/*
 * Records the start of checkout as an analytics event that has a key but no parameters.
 */
package net.fendevik.feature.order.cart.presentation.ui.manipulator

import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey

internal suspend fun CartViewModel.logCheckoutBeganEvent() {
    analytics.trackEvent(
        Event(EventKey.CHECKOUT_BEGAN)
    )
}

package net.fendevik.feature.order.core.analytics

import net.fendevik.core.flagvent.domain.data.events.Event

/**
 * The feature's event tracking; [AnalyticsImpl] sends the events.
 */
interface Analytics {
    fun trackEvent(event: Event)
}

/*
 * Routes each tracked event by a feature flag, either to the debug log or to the analytics
 * service, never both.
 */
package net.fendevik.feature.order.core.analytics

import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import timber.log.Timber

class AnalyticsImpl(
    private val featureFlags: FendevikFeatureFlags,
    private val analytics: FendevikAnalytics
): Analytics {
    override fun trackEvent(event: Event) {
        // Only an explicit false logs the event locally; true or null sends it on to analytics.
        if(featureFlags.isLogCustomerData == false){
            Timber.d("AnalyticsLogger: Event: ${event.name} Params:\n${event.params}")
        }else
            analytics.logEvent(event)
    }
}

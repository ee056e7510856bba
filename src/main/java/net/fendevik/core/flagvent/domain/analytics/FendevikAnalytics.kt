package net.fendevik.core.flagvent.domain.analytics

import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.jahezevent.FendevikEvent

/**
 * Takes both EventKey-based Event objects and FendevikEvent payloads through separate calls.
 */
interface FendevikAnalytics {

    fun logEvent(event: Event)

    fun logEventByFendevik(fendevikEvent: FendevikEvent)

    fun logSignupWithFirebase(eventData: Map<String, Any?>)

    fun setUserId(id: String)

    fun setUserProperty(key: String, value: Any)

    fun syncCachedFendevikEvents()

}

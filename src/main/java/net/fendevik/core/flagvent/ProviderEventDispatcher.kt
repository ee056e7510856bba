/*
 * Sends one analytics event to the providers chosen by the stored tenant, after adding the tenant
 * id to its parameters as providerId. FENDEVIK events go to Firebase and Amplitude, and also to
 * Braze and Adjust when settings enable them. NOON events go to Amplitude only, and other tenants
 * send nothing.
 */
package net.fendevik.core.flagvent

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.flagvent.domain.data.events.Event
import timber.log.Timber

internal class ProviderEventDispatcher (
    private val tracker: DefaultFendevikAnalytics,
    private val event: Event
) {
    suspend fun dispatch() {
        // With no stored tenant, or an empty flow, events are dispatched as FENDEVIK.
        val tenant = tracker.localUserSource.tenant.firstOrNull() ?: Tenant.FENDEVIK
        // Works on a copied parameter map, so the passed event keeps its own params.
        val providedEvent = event.copy(params = event.params.toMutableMap().also {
            it["providerId"] = tenant.id
        })

        // Each provider call is wrapped in a lambda so that it runs only in the guarded loop
        // below.
        val jobs: List<() -> Unit> = when (tenant) {
            Tenant.FENDEVIK -> listOf(
                {
                    // Firebase receives the name with spaces turned into underscores, for example
                    // "app open" becomes "app_open". Amplitude gets the key unchanged.
                    tracker.firebaseAnalytics.logEvent(
                        providedEvent.name.key.replace(" ", "_"),
                        tracker.toBundle(providedEvent.params)
                    )
                },
                { tracker.amplitude.track(providedEvent.name.key, providedEvent.params) },
                {
                    // A null setting counts as disabled.
                    if (tracker.analyticsSettings.isBrazeEnabled == true) {
                        val properties = BrazeProperties(providedEvent.params)
                        Braze.getInstance(tracker.context).logCustomEvent(providedEvent.name.key, properties)
                    }
                },
                {
                    // Events without an Adjust token id skip Adjust. The token itself is read from
                    // string resources.
                    providedEvent.name.adjustTokenId?.let { adjustTokenId ->
                        val token = tracker.context.getString(adjustTokenId)
                        if (tracker.analyticsSettings.isAdjustEnabled == true) {
                            val adjustEvent = AdjustEvent(token)
                            // Every parameter is sent as a string partner parameter.
                            providedEvent.params.forEach { (key, value) ->
                                adjustEvent.addPartnerParameter(key, value.toString())
                            }
                            Adjust.trackEvent(adjustEvent)
                        }
                    }
                },
            )

            Tenant.NOON -> listOf(
                { tracker.amplitude.track(providedEvent.name.key, providedEvent.params) },
            )

            else -> emptyList()
        }

        // A failing provider must not keep the others from receiving the event
        jobs.forEach { job -> runCatching(job).onFailure { Timber.e(it) } }
    }
}

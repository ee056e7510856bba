/*
 * Sends analytics to Firebase and Amplitude, and also to Braze and Adjust when their flags are on.
 * Event dispatch and cached-event syncing run on a background scope. logEvent hands each event to
 * ProviderEventDispatcher, logEventByFendevik hands events to ShouldSyncEventsCheck, and
 * syncCachedFendevikEvents starts a CachedEventsSyncJob; each of these receives this instance and
 * reads its internal fields. The user id and user property calls run on the caller's thread and
 * log any thrown error instead of passing it on.
 */
package net.fendevik.core.flagvent

import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.amplitude.android.Amplitude
import com.amplitude.core.events.Identify
import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.jahezevent.FendevikEvent
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import timber.log.Timber

internal class DefaultFendevikAnalytics(
    internal val context: Context,
    internal val firebaseAnalytics: FirebaseAnalytics,
    internal val amplitude: Amplitude,
    private val featureFlags: FendevikFeatureFlags,
    internal val localUserSource: LocalUserSource,
    internal val fendevikEventRepository: FeatureFlagRepository,
    internal val localConfigSource: LocalConfigSource,
    private val fendevikCachedEventsRepository: FlagventRepository,
    ioDispatcher: CoroutineDispatcher
) : FendevikAnalytics {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later events and syncs
     * can still be launched.
     */
    private val scope = CoroutineScope(ioDispatcher + SupervisorJob())
    /**
     * Holds the latest sync launch so syncCachedFendevikEvents can tell whether a sync is still
     * running.
     */
    private var syncJob: Job? = null

    /** The events cache (a [FendevikEventLocalSource]) the sync use cases read. */
    internal val cachedEventsRepository: FendevikEventLocalSource
        get() = fendevikCachedEventsRepository as FendevikEventLocalSource

    /** The flags that switch the Braze and Adjust providers on. */
    internal val analyticsSettings: FendevikFeatureFlags get() = featureFlags

    override fun logEvent(event: Event) {

        // Dispatch runs off the caller's thread, so logEvent returns before any provider receives
        // the event.
        scope.launch {
            ProviderEventDispatcher(this@DefaultFendevikAnalytics, event).dispatch()
        }
    }

    override fun logEventByFendevik(event: FendevikEvent) {

        // Only an explicit false stops the event; a null flag lets it through.
        if (featureFlags.isAdTechEventsAnalyticsEnabled() == false) return

        scope.launch {
            ShouldSyncEventsCheck(this@DefaultFendevikAnalytics, event).check()
        }
    }

    override fun logSignupWithFirebase(value: Map<String, Any?>) {
        // A failure while building the bundle or calling Firebase is logged through Timber and
        // does not reach the caller.
        runCatching {
            val bundle = value.toBundle()
            firebaseAnalytics.logEvent(
                /* name = */ FirebaseAnalytics.Event.SIGN_UP,
                /* params = */ bundle
            )
        }.onFailure(Timber::e)
    }

    override fun setUserId(userId: String) {
        runCatching {
            firebaseAnalytics.setUserId(userId)
            amplitude.setUserId(userId)
            // Braze and Adjust need their flag to be exactly true; a null flag leaves them out.
            if (featureFlags.isBrazeEnabled() == true) {
                Braze.getInstance(context).changeUser(userId)
            }
            if (featureFlags.isAdjustEnabled() == true) {
                Adjust.addSessionCallbackParameter("userId", userId)
            }
        }.onFailure(Timber::e)
    }

    override fun setUserProperty(key: String, value: Any) {
        runCatching {
            val identify = Identify().apply {
                set(key, value)
            }
            amplitude.identify(identify)
        }.onFailure(Timber::e)
    }

    override fun syncCachedFendevikEvents() {

        if (featureFlags.isAdTechEventsAnalyticsEnabled() == false) return

        // A finished or cancelled job lets a new sync start; only an active one causes the skip.
        if (syncJob != null && syncJob?.isActive == true) {
            Timber.d("syncCachedFendevikEvents: Already syncing, skip new call")
            return
        }

        // The job is stored before the coroutine body runs, so a second call made right after this
        // one sees it as active.
        syncJob = scope.launch {
            CachedEventsSyncJob(this@DefaultFendevikAnalytics).syncCachedEvents()
        }
    }

    /**
     * Exposes the private map extension to other code in the module.
     */
    internal fun toBundle(params: Map<String, Any?>): Bundle = params.toBundle()

    /**
     * Each value goes to the matching typed put. Any other type is stored as its toString: a Long
     * 5 becomes "5", and a null value becomes the string "null".
     */
    private fun Map<String, Any?>.toBundle(): Bundle = Bundle().apply {
        this@toBundle.forEach { (key, value) ->
            when (value) {
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Float -> putFloat(key, value)
                is Double -> putDouble(key, value)
                else -> putString(key, value.toString())
            }
        }
    }
}

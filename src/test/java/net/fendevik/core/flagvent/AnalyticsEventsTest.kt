/*
 * Checks that DefaultFendevikAnalytics passes a logged Event to the Amplitude client under the
 * event's key, with a providerId property taken from the tenant saved in the user store. An
 * Enrichment plugin on the Amplitude instance copies every event it sees into a thread-safe list.
 * Because logging finishes on background dispatchers, awaitEvent polls that list. The user store,
 * flag store and feature flags are real DataStore-backed objects in the Robolectric application,
 * and tearDown cancels their scope and stops Amplitude after each test.
 */
package net.fendevik.core.flagvent

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin
import com.amplitude.experiment.Experiment
import com.amplitude.experiment.ExperimentConfig
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.PreferencesUserLocalSource
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.DataStoreConfigSource
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.feature.stopAmplitude
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An event reaches the analytics client under its key, tagged with the tenant. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsEventsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failing DataStore coroutine from cancelling the scope's other
     * children; tearDown cancels the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * CopyOnWriteArrayList because the plugin adds from Amplitude's worker thread while the test
     * thread reads in awaitEvent.
     */
    private val tracked = CopyOnWriteArrayList<BaseEvent>()
    /**
     * The plugin returns each event unchanged, so the pipeline carries on, and it records the
     * event with the properties the analytics class passed to Amplitude.
     */
    private val amplitude = Amplitude(Configuration(apiKey = "test", context = app)).also {
        it.add(object : Plugin {
            override val type = Plugin.Type.Enrichment
            // The Plugin interface declares this property; the plugin body never reads it.
            override lateinit var amplitude: com.amplitude.core.Amplitude
            override fun execute(event: BaseEvent): BaseEvent? = event.also { tracked.add(it) }
        })
    }
    /**
     * The "events_cache" file backs both the user store and the DataStoreConfigSource handed to
     * the analytics below, so a tenant saved through users is visible to both.
     */
    private val cache = PreferenceDataStoreFactory.create(scope = scope) { app.preferencesDataStoreFile("events_cache") }
    private val users = PreferencesUserLocalSource(cache, json, Dispatchers.IO)
    private val flagStore = DataStoreFlagRepository(
        PreferenceDataStoreFactory.create(scope = scope) { app.preferencesDataStoreFile("events_flags") }, json, Dispatchers.IO
    )
    /**
     * The experiment client points at a loopback address, so flag fetches fail quickly and never
     * reach a real server.
     */
    private val flags = FeatureFlagsImpl(
        ExperimentFeatureFlagRepository(
            Experiment.initializeWithAmplitudeAnalytics(app, "key", ExperimentConfig.Builder().serverUrl("http://127.0.0.1:9").build()),
            users, flagStore, Dispatchers.IO
        ),
        Dispatchers.IO
    )
    /**
     * The two empty objects compile only because every member of FeatureFlagRepository and
     * FlagventRepository has a default body, and the test runs on those defaults.
     */
    private val analytics = DefaultFendevikAnalytics(
        app, FirebaseAnalytics.getInstance(app), amplitude, flags, users,
        object : FeatureFlagRepository {}, DataStoreConfigSource(cache, json, Dispatchers.IO), object : FlagventRepository {},
        Dispatchers.IO
    )

    @After
    fun tearDown() {
        scope.cancel()
        stopAmplitude(amplitude)
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 seconds, and returns the first recorded event whose
     * type equals key; on timeout the error lists every type seen, which shows a wrong key at
     * once.
     */
    private fun awaitEvent(key: String): BaseEvent {
        repeat(100) {
            tracked.firstOrNull { it.eventType == key }?.let { return it }
            Thread.sleep(50)
        }
        error("$key was not tracked; saw ${tracked.map { it.eventType }}")
    }

    @Test
    fun eventIsTrackedUnderItsKeyWithTheDefaultTenant() {
        // logEvent returns before the event reaches Amplitude, so the check has to wait.
        analytics.logEvent(Event(EventKey.HOME_TAB_CLICKED, mapOf("tab" to "home")))

        val event = awaitEvent(EventKey.HOME_TAB_CLICKED.key)
        assertEquals("home", event.eventProperties!!["tab"])
        // This test saves no tenant, so the expected providerId is FENDEVIK's id.
        assertEquals(Tenant.FENDEVIK.id, event.eventProperties!!["providerId"])
    }

    @Test
    fun noonTenantEventsCarryItsProviderId() {
        // The tenant is saved and the save awaited before logging, so the analytics reads NOON
        // when it builds the event.
        runBlocking { users.saveTenant(Tenant.NOON) }

        // The caller passes its own providerId of 99, yet the assertion expects NOON's id, so the
        // tenant's id must replace a caller-supplied one.
        analytics.logEvent(Event(EventKey.MENU_ITEM_ADDED, mapOf("providerId" to 99)))

        assertEquals(Tenant.NOON.id, awaitEvent(EventKey.MENU_ITEM_ADDED.key).eventProperties!!["providerId"])
    }
}

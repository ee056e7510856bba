/*
 * Follows one event from logEventByFendevik through the local events cache to a batch post and
 * then checks that the cache is emptied. The EventDataSource comes from Koin's
 * fendevikEventsModule and is wrapped by FendevikEventLocalSource. FeatureFlagRepositoryImpl sends
 * batches through a FlagventHandler that only records each body and device id. ANDROID_ID is set
 * first so the sent device id can be checked, and tearDown stops Koin so the next test can call
 * startKoin again.
 */
package net.fendevik.core.flagvent

import android.app.Application
import android.provider.Settings
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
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
import net.fendevik.core.cache.DataStoreConfigSource
import net.fendevik.core.cache.PreferencesUserLocalSource
import net.fendevik.core.flagvent.domain.data.jahezevent.FendevikEvent
import net.fendevik.feature.stopAmplitude
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * An event logged by the SDK is cached in the events database (as the Koin module
 * wires it), sent in a batch with the device id, and the cache is cleared once the batch is sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CachedEventsSyncTest {

    private val app = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Each entry pairs a posted body with its device id, and the list is thread-safe because
     * postEvent runs on the IO dispatcher while the test thread reads it.
     */
    private val posted = CopyOnWriteArrayList<Pair<FendevikEventListRequest?, String>>()
    private val amplitude = Amplitude(Configuration(apiKey = "test", context = app))

    @After
    fun tearDown() {
        scope.cancel()
        stopAmplitude(amplitude)
        stopKoin()
    }

    /**
     * Polls read up to 100 times at 50 ms and returns its first non-null result; otherwise it
     * fails naming what was awaited.
     */
    private fun <T> await(what: String, read: () -> T?): T {
        repeat(100) {
            read()?.let { return it }
            Thread.sleep(50)
        }
        error("$what did not happen")
    }

    @Test
    fun loggedEventIsCachedSentWithTheDeviceIdAndCleared() {
        // Robolectric lets the test write Settings.Secure, and the device id asserted below is
        // this value.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // The DAO is resolved from the Koin module so the cache is the module's database, and the
        // same instance is queried later to see it cleared.
        val dao = startKoin { androidContext(app); modules(fendevikEventsModule) }.koin.get<EventDataSource>()
        // One DataStore file backs the user store, flag store, config source and
        // LastEventTimeStore alike.
        val cache = PreferenceDataStoreFactory.create(scope = scope) { app.preferencesDataStoreFile("events_sync") }
        val users = PreferencesUserLocalSource(cache, json, Dispatchers.IO)
        val flags = FeatureFlagsImpl(
            ExperimentFeatureFlagRepository(
                Experiment.initializeWithAmplitudeAnalytics(app, "key", ExperimentConfig.Builder().serverUrl("http://127.0.0.1:9").build()),
                users,
                DataStoreFlagRepository(cache, json, Dispatchers.IO),
                Dispatchers.IO
            ),
            Dispatchers.IO
        )
        // postEvent records the body and device id and returns normally, so the analytics treats
        // each batch as sent.
        val api = object : FlagventHandler {
            override suspend fun postEvent(body: FendevikEventListRequest?, deviceId: String) {
                posted.add(body to deviceId)
            }
        }
        val analytics = DefaultFendevikAnalytics(
            app, FirebaseAnalytics.getInstance(app), amplitude, flags, users,
            FeatureFlagRepositoryImpl(api, Dispatchers.IO), DataStoreConfigSource(cache, json, Dispatchers.IO),
            FendevikEventLocalSource(dao, Dispatchers.IO, LastEventTimeStore(cache, Dispatchers.IO)),
            Dispatchers.IO
        )

        // The name and the businessMetadata map are what the assertions below expect to find in
        // the sent batch.
        analytics.logEventByFendevik(FendevikEvent("order_placed", 2, mapOf("orderId" to "7")))

        val (body, deviceId) = await("the batch post") { posted.firstOrNull() }
        assertEquals("device-1", deviceId)
        // single() fails if the batch holds no event or more than one.
        val sent = body!!.events.single()
        assertEquals("order_placed", sent.eventName)
        assertEquals(mapOf("orderId" to "7"), sent.businessMetadata)
        // getRetryableEvents suspends, so it runs under runBlocking inside the poll; takeIf yields
        // null while rows remain, which keeps await polling.
        await("the cache clearing") { runBlocking { dao.getRetryableEvents() }.takeIf { it.isEmpty() } }
        // Checked after the cache is empty, so a second post of the same event would show here.
        assertTrue(posted.size == 1)
    }
}

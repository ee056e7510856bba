/*
 * Drives FeatureFlagsViewModel over an ExperimentFeatureFlagRepository with a DataStore flag
 * store. LoadFlagsAction fills the state with the flags. A FlagChange followed by SaveAction sets
 * shouldRestart and writes the value to the flag store, and a new FeatureFlagsImpl over the same
 * repository then reads the flag as off. Flags and user data live in separate DataStore files, and
 * the experiment client uses a loopback server URL.
 */
package net.fendevik.core.flagvent

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.amplitude.experiment.Experiment
import com.amplitude.experiment.ExperimentConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.PreferencesUserLocalSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The flags debug screen lists every flag from local storage, and a saved change is
 * stored locally (so the app reads it) and asks for a restart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureFlagsScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val json = Json { ignoreUnknownKeys = true }
    private val flagStore = DataStoreFlagRepository(
        PreferenceDataStoreFactory.create(scope = scope) { app.preferencesDataStoreFile("screen_flags") }, json, Dispatchers.IO
    )
    private val repository = ExperimentFeatureFlagRepository(
        Experiment.initializeWithAmplitudeAnalytics(
            app, "key", ExperimentConfig.Builder().debug(false).serverUrl("http://127.0.0.1:9").build()
        ),
        PreferencesUserLocalSource(
            PreferenceDataStoreFactory.create(scope = scope) { app.preferencesDataStoreFile("screen_user") }, json, Dispatchers.IO
        ),
        flagStore,
        Dispatchers.IO,
    )

    @After
    fun tearDown() = scope.cancel()

    /**
     * On each of up to 100 passes, 50 ms apart, it runs the tasks queued on the Robolectric main
     * looper before calling read, so view-model work posted there can finish.
     */
    private fun <T> await(what: String, read: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        error("$what did not happen")
    }

    @Test
    fun listsEveryFlagAndSavesAChangeLocally() {
        val viewModel = FeatureFlagsViewModel(repository, Dispatchers.IO)

        viewModel.onEvent(LoadFlagsAction)
        val flags = await("the flags list") { viewModel.state.value.flags }
        assertFalse(viewModel.state.value.loading)
        // The keys are expected to be every FeatureFlag.allFlags key in ascending order, so the
        // screen lists all known flags sorted by key.
        assertEquals(FeatureFlag.allFlags.map { it.key }.sorted(), flags.map { it.key })

        // The change pairs the EXPLORE flag as listed with the Disabled value; nothing is stored
        // until SaveAction.
        viewModel.onEvent(FlagChange(flags.first { it.key == FeatureFlag.EXPLORE.key }, FlagventBase.Disabled.INSTANCE))
        viewModel.onEvent(SaveAction)

        // Asserted right after SaveAction without waiting, so onEvent sets shouldRestart before it
        // returns.
        assertEquals(true, viewModel.state.value.shouldRestart)
        // The write to storage finishes later, so the store is polled until EXPLORE holds
        // DisabledFlagValue.
        await("the saved flag") { flagStore.getFlagByKey(FeatureFlag.EXPLORE.key)?.takeIf { it.value == DisabledFlagValue } }
        // A new FeatureFlagsImpl has no state from the view model, so false here shows the value
        // is read back from storage.
        assertEquals(false, FeatureFlagsImpl(repository, Dispatchers.IO).isExploreEnabled())
    }
}

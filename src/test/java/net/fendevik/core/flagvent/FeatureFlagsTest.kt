/*
 * Tests FeatureFlagsImpl over ExperimentFeatureFlagRepository and a DataStore flag store. A fetch
 * that cannot reach its server leaves flags null and newFeaturesAvailability at its default. A
 * value saved with saveFlag is read back by the getter for its key, a failed fetch keeps stored
 * values, and a stored string that is not valid JSON reads as null. Each test writes through
 * flagStore and reads through the FendevikFeatureFlags interface, and tearDown cancels the
 * DataStore scope.
 */
package net.fendevik.core.flagvent

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.amplitude.experiment.Experiment
import com.amplitude.experiment.ExperimentConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.PreferencesUserLocalSource
import net.fendevik.core.flagvent.domain.data.featureFlags.EnabledNewFeatures
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Flags are fetched from the experiment server (here one that can't be reached; the
 * app's start reaching the backend stand-in is in AppStartTest) and read from local storage; without
 * a stored value a flag reads null, which callers treat as off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureFlagsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val json = Json { ignoreUnknownKeys = true }
    private val flagStore = DataStoreFlagRepository(
        PreferenceDataStoreFactory.create(scope = scope) { app.preferencesDataStoreFile("flags") }, json, Dispatchers.IO
    )
    private val repository = ExperimentFeatureFlagRepository(
        // a closed local port: the fetch fails at once
        Experiment.initializeWithAmplitudeAnalytics(
            app, "key", ExperimentConfig.Builder().debug(false).serverUrl("http://127.0.0.1:9").build()
        ),
        PreferencesUserLocalSource(
            PreferenceDataStoreFactory.create(scope = scope) { app.preferencesDataStoreFile("flag_user") }, json, Dispatchers.IO
        ),
        flagStore,
        Dispatchers.IO,
    )
    /**
     * Typed as the interface, so the tests read flags as its callers do.
     */
    private val flags: FendevikFeatureFlags = FeatureFlagsImpl(repository, Dispatchers.IO)

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun unreachableServerLeavesFlagsUnsetAndNewFeaturesOff() = runBlocking {
        flags.fetchRemoteFlags()

        assertNull(flags.isNoonMinutesEnabled())
        assertNull(flags.isPrimeEnabled)
        // After the failed fetch, availability equals an EnabledNewFeatures built with all its
        // default arguments.
        assertEquals(EnabledNewFeatures(), flags.newFeaturesAvailability)
    }

    @Test
    fun storedValuesAreReadUnderEachGettersOwnKey() = runBlocking {
        // Each flag gets a different stored value, so each getter below is matched to one outcome:
        // EnabledFlagValue, DisabledFlagValue, or a custom true.
        flagStore.saveFlag(FeatureFlagLocal(FeatureFlag.PRIME.key, EnabledFlagValue, null))
        flagStore.saveFlag(FeatureFlagLocal(FeatureFlag.NOON_MINUTES.key, DisabledFlagValue, true))
        flagStore.saveFlag(FeatureFlagLocal(FeatureFlag.ANDROID_PRIME_V2.key, FeatureFlagValueCustom(true), false))

        // PRIME's EnabledFlagValue reads true and NOON_MINUTES's DisabledFlagValue reads false.
        // isPrimeV2Enabled reads the ANDROID_PRIME_V2 key, so getter names need not match key
        // names. Nothing was saved for isPrimeGiftEnabled, so it reads null.
        assertTrue(flags.isPrimeEnabled()!!)
        assertFalse(flags.isNoonMinutesEnabled!!)
        assertTrue(flags.isPrimeV2Enabled()!!)
        assertNull(flags.isPrimeGiftEnabled())
    }

    @Test
    fun aFailedFetchKeepsWhatWasStored() = runBlocking {
        // The value is saved before the fetch, so a true afterwards shows the failed fetch did not
        // overwrite or clear it.
        flagStore.saveFlag(FeatureFlagLocal(FeatureFlag.MY_COUPONS.key, FeatureFlagValueCustom(true), true))

        flags.fetchRemoteFlags()

        assertTrue(flags.isMyCouponsEnabled()!!)
    }

    @Test
    fun anUnreadableStoredFlagReadsAsUnset() = runBlocking {
        // Writes a raw string that is not JSON under ZIBDA's key, going straight to the DataStore
        // rather than through saveFlag.
        flagStore.dataStore.updateData { prefs ->
            prefs.toMutablePreferences().apply {
                set(androidx.datastore.preferences.core.stringPreferencesKey(FeatureFlag.ZIBDA.key), "not json")
            }
        }
        // The unparsable value reads as null instead of throwing.
        assertNull(flags.isZibdaEnabled())
    }
}

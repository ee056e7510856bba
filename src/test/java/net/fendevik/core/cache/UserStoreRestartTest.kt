/*
 * Checks that the user's DataStore session survives a restart. Each "process" creates a new
 * DataStore over the same file, wraps it in PreferencesUserLocalSource, and cancels the store's
 * scope when its block ends before the next process opens the file. User, home location and tenant
 * written in one process must be read back in the next, and logout must clear the user for a
 * third.
 */
package net.fendevik.core.cache

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.data.UserLocal
import net.fendevik.core.cache.data.local.data.UserLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The user's DataStore keeps the session across a restart; logout clears it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserStoreRestartTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Values that carry extra keys still decode, because unknown keys are ignored.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** One "process": its own DataStore instance on the shared file, closed when [block] ends. */
    private fun <T> process(block: suspend (PreferencesUserLocalSource) -> T): T = runBlocking {
        // Parent job of the store's scope, so cancelling it ends that DataStore instance.
        val job = Job()
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) {
            app.preferencesDataStoreFile("user_restart")
        }
        try {
            block(PreferencesUserLocalSource(store, json, Dispatchers.IO))
        } finally {
            // Waits for the store to shut down. DataStore rejects two active instances on one
            // file, and the next process opens the same file.
            job.cancelAndJoin()
        }
    }

    @Test
    fun userLocationAndTenantSurviveARestartAndLogoutClearsThem() {
        val user = UserLocal("Sara", 42, "512345678", true, "2027-01-01")
        val home = UserLocation(24.7, 46.6, "Home", "Street 1", "a1")
        process {
            it.saveUser(user)
            it.saveUserHomeLocation(home)
            it.saveTenant(Tenant.NOON)
        }

        process {
            assertEquals(user, it.user.first())
            assertEquals(home, it.userHomeLocation.first())
            assertEquals(Tenant.NOON, it.tenant.first())
            // Logout in the second process must leave no user for the third one to read.
            it.logout()
        }

        process { assertNull(it.user.first()) }
    }

    @Test
    fun anEmptyHomeLocationReadsBackAsNone() {
        process {
            it.saveUserHomeLocation(UserLocation(1.0, 2.0, null, null, null))
            // Saving null after a real location must make the stored location read back as null.
            it.saveUserHomeLocation(null)
            assertNull(it.userHomeLocation.first())
        }
    }
}

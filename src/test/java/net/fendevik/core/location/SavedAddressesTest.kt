/*
 * Exercises the saved-address calls of LocationRepositoryManager from locationModule against
 * FeatureBackend. One test adds an address, lists it through LocationsViewModel and deletes it.
 * The other saves through SaveNewAddressViewModel and checks that the id handed to its callback is
 * the one listed. setUp signs in a user through pre-auth and oauth/token and saves the access
 * token, and each manager call returns a flow whose first value the tests take.
 */
package net.fendevik.core.location

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.data.local.data.AccessTokenLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.location.common.di.locationModule
import net.fendevik.core.location.domain.manager.LocationRepositoryManager
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.LocationsViewModel
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.SaveNewAddressViewModel
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.field
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration

/**
 * Saved addresses through locationModule against the backend stand-in: an address added on the
 * map is listed by the addresses sheet's view model, and a deleted one is gone.
 */
@RunWith(AndroidJUnit4::class)
class SavedAddressesTest {
    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
        loadKoinModules(locationModule)
        // Analytics as AnalyticsEventsTest builds it (its server is not reached).
        loadKoinModules(module {
            single { Amplitude(Configuration(apiKey = "test", context = RuntimeEnvironment.getApplication())) }
        })
        // The address calls carry the access token (not the JWT) of the signed-in user.
        val mobile = "0551234568"
        // No Authorization header before sign-in: pre-auth is sent with auth set to null.
        backend.request("POST", "v2/user/pre-auth", """{"mobile":"$mobile"}""", auth = null)
        val access = backend.request(
            "POST", "oauth/token", "grant_type=password&username=$mobile&password=${BackendServer.LOGIN_OTP}",
            "application/x-www-form-urlencoded", "Basic dGVzdDp0ZXN0"
        ).field("access_token")
        runBlocking {
            backend.get<LocalUserSource>().saveAccessToken(AccessTokenLocal(access, "bearer", 3600, "", 0))
        }
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun addedAddressIsListedAndDeletedOneIsGone() = runBlocking {
        val manager = backend.get<LocationRepositoryManager>()
        // Takes name, address text, latitude and longitude as strings, and the flow yields a list
        // of new ids, here exactly one.
        val ids = manager.addAddress("Home", "King Fahd Road 12", "24.7136", "46.6753").first()
        assertEquals(1, ids.size)

        val viewModel = LocationsViewModel(manager, Dispatchers.IO, backend.get())
        // getLocations runs inside runBlocking and the state is read straight after, so the list
        // must be loaded by the time the call returns.
        viewModel.getLocations()
        val listed = viewModel.locationsState.value.locations
        assertEquals(listOf("Home"), listed.map { it.name })
        assertEquals("King Fahd Road 12", listed.single().address)
        // The listed id must equal the one addAddress returned, linking the add and list
        // endpoints.
        assertEquals(ids.single(), listed.single().addressId)

        // first() waits for the delete to finish before the list is fetched again.
        manager.deleteAddress(ids.single()).first()
        viewModel.getLocations()
        assertTrue(viewModel.locationsState.value.locations.isEmpty())
    }

    @Test
    fun savingAnAddressOnTheMapHandsBackItsId() {
        val manager = backend.get<LocationRepositoryManager>()
        var savedId: String? = null
        // The callback gets the new id later from another coroutine, so the loop below waits for
        // it.
        SaveNewAddressViewModel(manager).saveAddress(BaseLatLng(24.7136, 46.6753), "King Fahd Road 12", "Home") { savedId = it }
        val start = System.currentTimeMillis()
        // Idles the main looper every 20 ms for up to 10 seconds; if no id arrives, savedId stays
        // null and the assertion compares against a list holding null, which fails.
        while (savedId == null && System.currentTimeMillis() - start < 10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val viewModel = LocationsViewModel(manager, Dispatchers.IO, backend.get())
        runBlocking { viewModel.getLocations() }
        assertEquals(listOf(savedId), viewModel.locationsState.value.locations.map { it.addressId })
    }
}

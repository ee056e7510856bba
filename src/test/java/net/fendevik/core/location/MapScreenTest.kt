/*
 * Renders MapScreen in a Robolectric ComponentActivity inside EvolvTheme. It checks the
 * deliver-here sheet, the short-address lookup after a map drag, and PreferenceUtil's BigDecimal
 * round trip. setUp starts a FeatureBackend, loads locationModule and an Amplitude single into
 * Koin, signs a user in through pre-auth and oauth/token, and saves the access token so location
 * calls are authenticated. Tests wait with rule.waitUntil while idling the main looper, because
 * map and network results arrive through posted tasks.
 */
package net.fendevik.core.location

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import backend.BackendServer
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.fendevik.evolv.foundation.theme.EvolvTheme
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.model.LatLng
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.data.local.data.AccessTokenLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.location.common.di.locationModule
import net.fendevik.core.location.domain.manager.LocationRepositoryManager
import net.fendevik.core.location.presentation.ui.mapScreen.MapScreen
import net.fendevik.core.location.presentation.ui.mapScreen.core.util.PreferenceUtil
import net.fendevik.core.location.presentation.ui.mapScreen.data.UiAddress
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.AddressState
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.field
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/**
 * The delivery-location map screen as the home and order flows open it: its deliver-here sheet
 * hands back the picked address together with the user's saved addresses from the backend.
 */
@RunWith(RobolectricTestRunner::class)
class MapScreenTest {
    /**
     * An empty compose rule launches no activity; each test builds its own in showMapScreen, and
     * the rule is used only to find nodes and wait.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        // Google's map needs Play services, which the JVM host lacks; a Huawei device gets the HMS
        // map (its stand-in runs here).
        ShadowBuild.setManufacturer("HUAWEI")
        backend = FeatureBackend()
        loadKoinModules(locationModule)
        // Koin resolves Amplitude from this single, built with a test API key over the Robolectric
        // application.
        loadKoinModules(module {
            single { Amplitude(Configuration(apiKey = "test", context = RuntimeEnvironment.getApplication())) }
        })
        val mobile = "0551234569"
        // Pre-auth comes first; the token request then uses LOGIN_OTP as the password grant's
        // password.
        backend.request("POST", "v2/user/pre-auth", """{"mobile":"$mobile"}""", auth = null)
        val access = backend.request(
            "POST", "oauth/token", "grant_type=password&username=$mobile&password=${BackendServer.LOGIN_OTP}",
            "application/x-www-form-urlencoded", "Basic dGVzdDp0ZXN0"
        ).field("access_token")
        runBlocking {
            // The token goes into the LocalUserSource from the backend's Koin graph, the one the
            // location calls read it from.
            backend.get<LocalUserSource>().saveAccessToken(AccessTokenLocal(access, "bearer", 3600, "", 0))
        }
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Runs all tasks queued on the main looper; the waits call it on every check so posted UI work
     * keeps moving.
     */
    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    /** Shows the map screen for [address] (its text "Olaya Street") and waits until it is drawn. */
    private fun showMapScreen(
        address: AddressState,
        onDeliverHereClicked: (List<UiAddress>, AddressState) -> Unit = { _, _ -> },
    ): ComponentActivity {
        // setup() takes the activity through create, start and resume before content is set.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            EvolvTheme {
                MapScreen(
                    initialAddress = address,
                    isOrderFlow = false,
                    restaurantOrderInfo = null,
                    isRestaurantFlow = false,
                    onDismiss = {},
                    onDeliverHereClicked = onDeliverHereClicked,
                )
            }
        }
        // Waits up to 20 seconds for any node showing the address text, so every caller must pass
        // an address whose text is "Olaya Street".
        rule.waitUntil(20_000) { idleMain(); rule.onAllNodes(hasText("Olaya Street")).fetchSemanticsNodes().isNotEmpty() }
        return activity
    }

    @Test
    fun deliverHereHandsBackTheAddressWithTheSavedOnes() {
        runBlocking {
            // first() waits for the add to finish, so the backend holds one saved address before
            // the screen loads its list.
            backend.get<LocationRepositoryManager>().addAddress("Home", "King Fahd Road 12", "24.7136", "46.6753").first()
        }
        val picked = AddressState(latLng = BaseLatLng(24.7, 46.7), fullAddressDetails = "Olaya Street", title = "Work")
        var result: Pair<List<UiAddress>, AddressState>? = null
        showMapScreen(picked) { locations, address -> result = locations to address }
        rule.onNodeWithText("Deliver here").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(20_000) { idleMain(); result != null }
        // The saved list holds only "Home", while the picked address comes back as the second
        // value with its own "Work" title.
        assertEquals(listOf("Home"), result!!.first.map { it.name })
        assertEquals("Work", result!!.second.title)
    }

    @Test
    fun deliverHereStaysEnabledWhileTheAddressHasNoCoordinates() {
        // The address has no latLng, only text.
        showMapScreen(AddressState(fullAddressDetails = "Olaya Street"))
        rule.onNodeWithText("Deliver here").performSemanticsAction(SemanticsActions.OnClick)
        idleMain()
        // Checked after the looper is idled, so any state change from the click has already been
        // applied.
        rule.onNodeWithText("Deliver here").assertIsEnabled()
    }

    @Test
    fun draggingTheMapLooksUpTheShortAddress() {
        val activity = showMapScreen(AddressState(latLng = BaseLatLng(24.7, 46.7), fullAddressDetails = "Olaya Street"))
        // Depth-first search through the view tree that returns the first MapView or null; the !!
        // below fails the test if none exists.
        fun mapView(v: View): MapView? =
            v as? MapView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { mapView(g.getChildAt(it)) } }
        // getMapAsync hands over the map, and the camera is moved to a new centre so the screen
        // looks up the address there.
        mapView(activity.window.decorView)!!.getMapAsync {
            it.moveCameraByGesture(CameraUpdateFactory.newLatLng(LatLng(24.72, 46.68)))
        }
        // the short-address box (an editable field) shows once the lookup for the new centre answers
        rule.waitUntil(20_000) { idleMain(); rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aSavedAmountReadsBackExactly() {
        // PreferenceUtil comes from the backend's Koin graph.
        val preferences = backend.get<PreferenceUtil>()
        preferences.setBigDecimalValue("amount", BigDecimal("12.34"))
        // BigDecimal.equals also compares scale, so the value must come back as 12.34 with scale
        // 2, not as an equal number such as 12.340.
        assertEquals(BigDecimal("12.34"), preferences.getBigDecimalValue("amount", BigDecimal.ZERO))
    }
}

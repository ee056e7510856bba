/*
 * Drives the payments screen in Compose on Robolectric. setUp builds FeatureBackend, loads
 * paymentModule and an Amplitude client, then writes the backend's JWT again into the user store
 * now registered. One test reaches the screen from More's routes in a full graph with feature
 * flags supplied; the other hosts the payment route alone and records the navigation actions it
 * emits. Every wait polls with waitUntil and idles the main looper before each check, so work
 * posted there moves forward between checks.
 */
package net.fendevik.core.payment

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.navigation.entry.PaymentEntry
import net.fendevik.core.payment.common.di.paymentModule
import net.fendevik.core.payment.presentation.ui.data.PaymentNavigationAction
import net.fendevik.core.payment.presentation.ui.payment.paymentRoute
import net.fendevik.feature.FeatureBackend
import androidx.compose.ui.platform.LocalContext
import java.lang.reflect.Proxy
import net.fendevik.core.cache.data.local.data.UserLocal
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.navigation.entry.MoreEntry
import net.fendevik.core.utils.common.di.utilsModule
import net.fendevik.feature.loadScreenModules
import net.fendevik.feature.main.registerMoreRoutes
import net.fendevik.feature.more.common.di.moreModule
import org.junit.After
import org.junit.Assert.assertTrue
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

/**
 * The side menu's payments screen through its route: More's Payments row opens it in the main graph,
 * a user without saved cards sees the empty notice, and adding a card asks to open the card page
 * the backend handed back.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentScreenTest {
    /**
     * An empty rule hosts no activity of its own. Each test builds a ComponentActivity with
     * Robolectric and sets content on it, and the rule still finds those nodes.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
        loadKoinModules(paymentModule)
        loadKoinModules(module {
            single { Amplitude(Configuration(apiKey = "test", context = RuntimeEnvironment.getApplication())) }
        })
        // paymentModule brings its own user store; the card calls carry the signed-in user's JWT.
        runBlocking { backend.get<LocalUserSource>().saveJwtToken(JwtTokenLocal(backend.jwt, 3600, "bearer", 0, null)) }
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Runs everything queued on the main looper. It is called inside each waitUntil condition so
     * that posted Compose and navigation work actually runs while the test polls.
     */
    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun morePaymentsRowOpensThePaymentsScreenInTheMainGraph() {
        // A signed-in user of the Fendevik tenant (the default) with the add-card flag on sees the row.
        val addCardOn = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FendevikFeatureFlags::class.java)) { _, m, _ ->
            if (m.name == "isAddCardEnabled") true else null
        } as FendevikFeatureFlags
        // Loads More's and utils' modules plus the flag proxy. loadScreenModules also adds an
        // Amplitude client and saves the JWT once more into the user store registered at that
        // point.
        backend.loadScreenModules(moreModule + utilsModule + module { single { addCardOn } })
        // Saves a user record, given positionally, so More shows the rows for a signed-in user.
        runBlocking { backend.get<LocalUserSource>().saveUser(UserLocal("Test", 1, "966551234567", false, null)) }
        // setup() takes the activity through creation and resume before the content is set.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            EvolvTheme {
                val navController = rememberNavController()
                val context = LocalContext.current
                // Registers the routes More declares, starting at MoreEntry, so the Payments row
                // navigates inside this same graph.
                NavHost(navController, startDestination = MoreEntry) { registerMoreRoutes(navController, context) }
            }
        }
        // Polls for up to 20 seconds until a node with the text "Payments" exists.
        rule.waitUntil(20_000) { idleMain(); rule.onAllNodes(hasText("Payments")).fetchSemanticsNodes().isNotEmpty() }
        // Invokes the click semantics action directly rather than injecting a touch.
        rule.onNodeWithText("Payments").performSemanticsAction(SemanticsActions.OnClick)
        // The "Add new card" text appearing is the sign that the payments screen was reached.
        rule.waitUntil(20_000) { idleMain(); rule.onAllNodes(hasText("Add new card")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun addNewCardOpensTheCardPage() {
        // The route's callback appends here instead of navigating, so each action the screen
        // requests can be inspected.
        val actions = mutableListOf<PaymentNavigationAction>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            EvolvTheme {
                // Only the payment route is registered, so navigation requests are observed rather
                // than carried out.
                NavHost(rememberNavController(), startDestination = PaymentEntry) {
                    paymentRoute { actions += it }
                }
            }
        }
        // The signed-in user from FeatureBackend has no saved cards, so the empty notice shows
        // once loading ends.
        rule.waitUntil(20_000) { idleMain(); rule.onAllNodes(hasText("Empty payment methods")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Add new card").performSemanticsAction(SemanticsActions.OnClick)
        // The action comes after the click's asynchronous work finishes, so it is polled for
        // rather than read at once.
        rule.waitUntil(20_000) { idleMain(); actions.isNotEmpty() }
        // single() fails if the click produced no action or more than one, and the cast fails for
        // any other action kind.
        val open = actions.single() as PaymentNavigationAction.NavigateToPaymentWebView
        assertTrue(open.isAddingCard)
    }
}

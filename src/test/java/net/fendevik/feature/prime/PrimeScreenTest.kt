/*
 * Drives the prime screens as Compose UI inside Robolectric activities, with Koin modules loaded
 * through loadScreenModules and each request answered by FeatureBackend. Tests that need a
 * signed-in user call signInSeededUser before composing anything, so the tokens and flags are
 * already stored when a screen first loads. Each test waits on text with rule.waitUntil and clicks
 * through a flow. It then checks the shown text, the latest toast or the backend's own
 * subscription answer. A single route is shown through showRoutes, while flows that cross screens
 * use a NavHost built from the main graph's route registrations.
 */
package net.fendevik.feature.prime

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.cache.data.local.data.AccessTokenLocal
import net.fendevik.feature.main.registerPaymentWebViewRoute
import net.fendevik.feature.main.registerPrimeRoutes
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.navigation.entry.PrimeEntry
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.field
import net.fendevik.feature.loadScreenModules
import net.fendevik.feature.showRoutes
import net.fendevik.feature.prime.common.di.primeModule
import net.fendevik.feature.prime.presentation.ui.prime.data.PrimeNavigationAction
import net.fendevik.feature.prime.presentation.ui.prime.primeScreenRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The prime screen reached through its route (primeScreenRoute, as the main graph registers it),
 * with primeModule's view model, against the backend stand-in: a user without prime sees the
 * first plan, its benefits and the subscribe button; the back arrow reports NavigateBack.
 * Subscribing by card answers unpaid (the stand-in takes no payment): an error, no welcome, no prime.
 * Paid (as only a test sets it), the monthly plan recurs, and Manage Prime cancels its recurring.
 * The yearly plan, picked from the plan list, is paid on the provider's page, whose decline comes
 * back to the screen as an error.
 */
@RunWith(AndroidJUnit4::class)
class PrimeScreenTest {
    /**
     * An empty rule owns no activity. The tests compose into an activity built with Robolectric or
     * through showRoutes, and the rule only finds nodes and waits on them.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
        // primeModule is loaded fresh for each test, after the backend is created.
        backend.loadScreenModules(primeModule)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Signs in the seeded user, who has a saved card, as the login stores it; the served flags: the
     * monthly plan, recurring, is subscribed through the subscription call. Gives the user's JWT.
     */
    private fun signInSeededUser(): String {
        // A password grant with the seeded user's credentials, sent form-encoded with a Basic
        // client header, returns the access token.
        val access = backend.request("POST", "oauth/token", "grant_type=password&username=500000001&password=secret123",
            "application/x-www-form-urlencoded", "Basic dGVzdDp0ZXN0").field("access_token")
        // The access token, sent as Bearer, is exchanged for the JWT that the later membership
        // checks send.
        val jwt = backend.request("GET", "v2/auth/jwt/token", type = null, auth = "Bearer $access").field("access_token")
        // runBlocking waits for the suspending store writes and the flag fetch, so all of them
        // finish before any screen is shown.
        runBlocking {
            backend.get<LocalUserSource>().saveAccessToken(AccessTokenLocal(access, "bearer", 3600, "", 0))
            backend.get<LocalUserSource>().saveJwtToken(JwtTokenLocal(jwt, 3600, "bearer", 0, null))
            // The flags are fetched only after both tokens are stored.
            backend.get<FendevikFeatureFlags>().fetchRemoteFlags()
        }
        return jwt
    }

    /**
     * A 411 by 1600 dp display applies to this test only; the other tests run at the default size.
     */
    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun aPaidRecurringSubscriptionIsManagedAndItsRecurringCancelled() {
        // Set before signing in and subscribing, so this subscription's payment is taken and the
        // flow can go on to Manage Prime.
        backend.server.paymentsSucceed = true
        val jwt = signInSeededUser()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val navController = rememberNavController()
            // The main graph's prime routes are registered here so the clicks below can move on
            // from the prime screen to the manage screens.
            EvolvTheme { NavHost(navController, startDestination = PrimeEntry) { registerPrimeRoutes(navController) } }
        }
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Prime subscribe now").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Prime subscribe now").performClick()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("**** 4242").fetchSemanticsNodes().isNotEmpty() }
        // Clicking the seeded user's saved card picks it for the payment.
        rule.onNodeWithText("**** 4242").performClick()

        // Manage Prime is reached only once the paid subscription has gone through.
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Manage Prime").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Manage Prime").performClick()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Cancel subscription").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Cancel subscription").performClick()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Cancel my subscription").fetchSemanticsNodes().isNotEmpty() }
        // Cancelling takes two clicks, and the second button shows only after the first.
        rule.onNodeWithText("Cancel my subscription").performClick()

        // Success is read from the backend, not the screen. Each poll is a new request with the
        // user's JWT, and polling goes on until recurring is reported off.
        rule.waitUntil(15_000) {
            backend.request("GET", "membership/subscription/active-subscription", type = null, auth = "Bearer $jwt").contains("\"hasActiveRecurring\":false")
        }
    }

    @Test
    fun theYearlyPlanDeclinedOnTheProvidersPageShowsAnError() {
        signInSeededUser()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val navController = rememberNavController()
            EvolvTheme {
                NavHost(navController, startDestination = PrimeEntry) {
                    registerPrimeRoutes(navController)
                    registerPaymentWebViewRoute(navController)
                }
            }
        }
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Prime subscribe now").fetchSemanticsNodes().isNotEmpty() }
        // This is the node described as arrow, not the back control that the last test clicks.
        rule.onNodeWithContentDescription("arrow").performClick()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Prime Yearly").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Prime Yearly").performClick()
        // Waiting until no Prime Monthly text is left confirms that the yearly plan replaced it
        // before subscribing.
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Prime Monthly").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Prime subscribe now").performClick()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("**** 4242").fetchSemanticsNodes().isNotEmpty() }
        // This test leaves paymentsSucceed unset, and the card choice opens the payment web view
        // route registered above.
        rule.onNodeWithText("**** 4242").performClick()

        // The provider's page sends the web view on to its declined result.
        var page: WebView? = null
        // The web view appears only after the route is shown. Each poll idles the main looper,
        // then searches the view tree from the decor view.
        rule.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); page = activity.window.decorView.findWebView(); page != null }
        // A hand-built request in which the URL, main frame and redirect flag describe the
        // declined page; the other answers are fixed.
        val declined = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("${backend.server.url}/payment-page/1/paymenterror")
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The client's shouldOverrideUrlLoading is called directly, as the web view would call it
        // on navigation, since Robolectric's web view loads no pages.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, declined)

        // The latest toast is null until some toast appears, hence the comparison with true.
        rule.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast()?.startsWith("Error") == true }
        // The yearly plan is still shown after the error.
        rule.onNodeWithText("Prime Yearly").assertExists()
    }

    /**
     * Searches depth first. It returns the view itself if it is a WebView, otherwise the first
     * WebView found among its children in order, or null for a leaf that is not one.
     */
    private fun View.findWebView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findWebView() } }

    @Test
    fun subscribingByCardAnswersUnpaidAndNeverWelcomesToPrime() {
        // The JWT is kept so the backend can be asked afterwards whether a subscription became
        // active.
        val jwt = signInSeededUser()
        showRoutes(PrimeEntry) { primeScreenRoute {} }
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Prime subscribe now").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Prime subscribe now").performClick()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("**** 4242").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("**** 4242").performClick()

        // Each poll idles the main looper so that a posted toast is shown before it is read.
        rule.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast()?.contains("Payment declined") == true }
        rule.onAllNodesWithText("Welcome to Prime").assertCountEquals(0)
        // The backend, asked with the user's JWT, still reports no active subscription.
        assertTrue(backend.request("GET", "membership/subscription/is-active-subscription", type = null, auth = "Bearer $jwt").contains("\"activeSubscription\":false"))
    }

    @Test
    fun userWithoutPrimeSeesThePlanItsBenefitsAndSubscribe() {
        // Every action the route reports is collected, and the check reads only the last. No
        // signInSeededUser call is made, so the screen loads for a user without prime.
        val actions = mutableListOf<PrimeNavigationAction>()
        showRoutes(PrimeEntry) {
            primeScreenRoute { actions += it }
        }
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Free delivery").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Prime Monthly").assertExists()
        rule.onNodeWithText("Prime subscribe now").assertExists()
        rule.onNodeWithContentDescription("back").performClick()
        // The action is read right after the click, with no wait in between.
        assertEquals(PrimeNavigationAction.NavigateBack, actions.last())
    }
}

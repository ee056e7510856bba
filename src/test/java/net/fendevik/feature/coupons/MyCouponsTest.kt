/*
 * Checks the my-coupons data source and screen against FeatureBackend, which starts signed in. The
 * raw fetch keeps active and expired coupons apart, and the screen shows end dates and a
 * percentage coupon's cap. After logout, the screen shows the session-expired sheet. Screen tests
 * load couponsModule and utilsModule into the backend's Koin, show the route through showRoutes,
 * and wait on the compose rule.
 */
package net.fendevik.feature.coupons

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.navigation.entry.MyCouponsEntry
import net.fendevik.core.utils.common.di.utilsModule
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.coupons.common.di.couponsModule
import net.fendevik.feature.coupons.presentation.ui.mycoupons.myCouponsRoute
import net.fendevik.feature.loadScreenModules
import net.fendevik.feature.showRoutes
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My coupons: the signed-in user's available and expired coupons from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyCouponsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun availableAndExpiredCouponsArrive() = runBlocking {
        // Called straight on the data source with two backend beans, without loading the coupons
        // module.
        val coupons = MyCouponsRemoteDataSource(backend.get(), backend.get()).fetchMyCoupons()
        assertTrue(coupons.activeCoupons.orEmpty().isNotEmpty())
        // No code appears in both the active and the expired list.
        assertTrue(coupons.activeCoupons.orEmpty().none { active -> coupons.expiredCoupons.orEmpty().any { it.code == active.code } })
    }

    @Test
    fun theUsersCouponsShowTheirEndDatesAndAPercentageCouponsCap() {
        backend.loadScreenModules(couponsModule + utilsModule)

        showRoutes(MyCouponsEntry) { myCouponsRoute() }
        // Waits up to 15 seconds for the first end date before asserting the rest. The date text
        // has no space after the comma, exactly as the screen formats it.
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Valid until 31 Dec,2030").fetchSemanticsNodes().isNotEmpty() }
        // WELCOME10 is 10% up to 20: a percentage coupon shows its cap, not "10.00 off".
        rule.onNodeWithText("Up to", substring = true).assertIsDisplayed()
        rule.onNodeWithText("Valid until 30 Jun,2030").assertIsDisplayed()
    }

    @Test
    fun aGuestSeesTheUnauthorizedSheet() {
        backend.loadScreenModules(couponsModule + utilsModule)
        // Logging out of the shared user source clears the session before the route is shown, so
        // the coupons request runs without a user.
        runBlocking { backend.get<LocalUserSource>().logout() }

        showRoutes(MyCouponsEntry) { myCouponsRoute() }
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Session expired").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Session expired").assertIsDisplayed()
    }
}

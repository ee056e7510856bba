package net.fendevik.feature.home

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.evbedex.buyerapp.framesUntil
import com.evbedex.minuteskit.MinutesFragment
import com.evbedex.minuteskit.MinutesKit
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.externalPartners.common.di.externalProvidersModules
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.navigation.entry.HomeEntry
import net.fendevik.core.navigation.entry.PreAuthEntry
import net.fendevik.core.navigation.entry.WebViewEntry
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.auth.common.di.authModule
import net.fendevik.feature.home.common.di.homeModule
import net.fendevik.feature.loadScreenModules
import net.fendevik.feature.main.addRoutes
import net.fendevik.feature.main.registerAuthRoutes
import net.fendevik.feature.main.registerRoutes
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The home's Noon Minutes tab (a vertical tab of the Fendevik tenant's home, with the noon-minutes
 * flag the stand-in serves on), through home's routes as the main graph joins them: MinutesKit's
 * sign-in opens the app's sign-in for a guest, and the data-sharing sheet's terms open the web view.
 * Its Grocery tab shows the grocery categories' promotional banners.
 */
@RunWith(AndroidJUnit4::class)
class HomeNoonMinutesTabTest {
    private lateinit var backend: FeatureBackend
    private lateinit var navController: NavHostController
    private val screen = Robolectric.buildActivity(FragmentActivity::class.java)

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true) // home animates every frame: frames run as the test lets time pass
        backend = FeatureBackend()
        backend.loadScreenModules(homeModule + externalProvidersModules + authModule)
        runBlocking {
            backend.get<FendevikFeatureFlags>().fetchRemoteFlags()
            backend.get<LocalUserSource>().saveUserHomeLocation(UserLocation(24.6958, 46.6848, null, null, null))
        }
    }

    @After
    fun tearDown() {
        // The screen ends, and Compose's last queued frames run before the looper is reset.
        screen.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        MinutesKit.close()
        backend.stop()
    }

    /** Opens home and its Noon Minutes tab, which mounts MinutesKit. */
    private fun openNoonMinutesTab() {
        val activity = openHome()
        click("Noon Minutes")
        assertTrue(framesUntil { activity.supportFragmentManager.fragments.any { it is MinutesFragment && it.isResumed } })
    }

    private fun openHome(): FragmentActivity {
        val activity = screen.setup().get()
        activity.setContent {
            EvolvTheme {
                navController = rememberNavController()
                val context = LocalContext.current
                NavHost(navController, startDestination = HomeEntry) {
                    addRoutes(navController, context)
                    registerAuthRoutes(navController)
                    registerRoutes(navController)
                }
            }
        }
        assertTrue(framesUntil { node("Noon Minutes") != null })
        return activity
    }

    /** The node showing [text], in any window's Compose views (a sheet has a window of its own). */
    private fun node(text: String): SemanticsNode? =
        node { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    private fun node(match: (SemanticsNode) -> Boolean): SemanticsNode? {
        val windows = WindowManagerGlobal.getInstance()
        val roots = mutableListOf<ViewRootForTest>()
        fun walk(v: View) {
            if (v is ViewRootForTest) roots += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        windows.viewRootNames.forEach { walk(windows.getRootView(it)) }
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf(match)
                ?: n.children.firstNotNullOfOrNull { find(it) }
        return roots.firstNotNullOfOrNull { it.measureAndLayoutForTest(); find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun click(text: String) {
        var n = node(text)!!
        while (n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent!!
        n.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theGroceryTabShowsItsPromotionalBanner() {
        val density = openHome().resources.displayMetrics.density
        click("Grocery")
        // The stand-in's grocery category comes as a banner card holding its 96 x 128 dp image.
        assertTrue(framesUntil { node { it.config.contains(SemanticsActions.OnClick) && it.size.height == (128 * density).toInt() } != null })
    }

    @Test
    fun aGuestSigningInOpensTheSignInScreen() {
        runBlocking { backend.get<LocalUserSource>().logout() }
        openNoonMinutesTab()
        MinutesKit.login { }
        assertTrue(framesUntil { navController.currentDestination?.hasRoute<PreAuthEntry>() == true })
    }

    @Test
    fun theDataSharingTermsOpenTheWebView() {
        openNoonMinutesTab()
        // A signed-in user who has not shared data yet is asked first; the sheet links its terms.
        MinutesKit.login { }
        assertTrue(framesUntil { node("here") != null })
        click("here")
        assertTrue(framesUntil { navController.currentDestination?.hasRoute<WebViewEntry>() == true })
    }
}

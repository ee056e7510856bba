/*
 * Starts a ComponentActivity through Robolectric and composes a NavHost that starts at HomeEntry,
 * holding home's routes plus the store-menu route. The tests then drive navigation directly
 * through the captured NavHostController. Before each test, a FeatureBackend loaded with the home
 * and menu Koin modules is created, and it is stopped after the test. Each test navigates inside
 * runOnIdle and waits up to fifteen seconds for text that only the target screen shows. It then
 * checks the controller's destinations.
 */
package net.fendevik.feature.home

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.navigation.entry.CategoryRestaurantsListEntry
import net.fendevik.core.navigation.entry.HomeEntry
import net.fendevik.core.navigation.entry.ItemCollectionEntry
import net.fendevik.core.navigation.entry.StoreMenuEntry
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.home.common.di.homeModule
import net.fendevik.feature.loadScreenModules
import net.fendevik.feature.main.addRoutes
import net.fendevik.feature.main.registerStoreMenuRoute
import net.fendevik.feature.menu.common.di.menuModule
import androidx.navigation.NavDestination.Companion.hasRoute
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Categories, through home's routes as the main graph joins them with the store menu's, against
 * the backend stand-in: a category with one restaurant (Burgers), opened as home's category row
 * opens it, goes on to that restaurant's menu.
 */
@RunWith(AndroidJUnit4::class)
class CategoryRestaurantsScreenTest {
    /**
     * An empty compose rule has no activity of its own. showHome supplies one, and the rule still
     * finds, waits on and clicks its composed nodes.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
        // Both modules are loaded because the flow crosses from home's category list into the
        // store menu.
        backend.loadScreenModules(homeModule + menuModule)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Assigned during composition inside showHome, so it can only be read after showHome's content
     * has composed. The tests read it within runOnIdle.
     */
    private lateinit var navController: NavHostController

    private fun showHome() {
        // setup() takes the activity through create, start and resume before setContent, so
        // composition begins straight away.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            EvolvTheme {
                navController = rememberNavController()
                val context = LocalContext.current
                NavHost(navController, startDestination = HomeEntry) {
                    addRoutes(navController, context)
                    // The empty callback and Tenant.NOON are fixed for every test here.
                    registerStoreMenuRoute(navController, {}, Tenant.NOON)
                }
            }
        }
    }

    @Test
    fun aCategoryWithOneRestaurantOpensItsMenu() {
        showHome()
        rule.runOnIdle {
            // The second argument is the categories list as JSON: one active entry whose id, 1,
            // matches the first argument.
            navController.navigate(CategoryRestaurantsListEntry(1, """[{"id":1,"iconUrl":"burgers.png","label":"Burgers","active":true}]"""))
        }
        // fetchSemanticsNodes returns an empty list rather than failing when nothing matches, so
        // it can be polled until the text appears.
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Closes at").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Burger Yard").assertExists()
        // The list gave way to the restaurant's menu: back from the menu returns home.
        rule.runOnIdle {
            // The previous entry being HomeEntry shows that the category list did not stay on the
            // back stack under the menu.
            assertTrue(navController.currentDestination!!.hasRoute<StoreMenuEntry>())
            assertTrue(navController.previousBackStackEntry!!.destination.hasRoute<HomeEntry>())
        }
    }

    /** The offers page (home's offer banner opens it) has a back button in its app bar that returns home. */
    @Test
    fun theOffersPageBackButtonReturnsHome() {
        showHome()
        rule.runOnIdle { navController.navigate(ItemCollectionEntry) }
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Offers").fetchSemanticsNodes().isNotEmpty() }
        // onNode expects exactly one match, so this passes only while the app-bar back button is
        // the one clickable node on the page.
        rule.onNode(hasClickAction()).performClick()
        rule.runOnIdle { assertTrue(navController.currentDestination!!.hasRoute<HomeEntry>()) }
    }
}

package net.fendevik.feature.search

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.navigation.entry.HomeEntry
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.home.common.di.homeModule
import net.fendevik.feature.loadScreenModules
import net.fendevik.feature.main.addRoutes
import net.fendevik.feature.main.registerSearchRoute
import net.fendevik.feature.search.common.di.searchModule
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Search, from home as the main graph joins them (home's routes and the search route, with
 * their Koin modules), against the backend stand-in: the home's app bar opens search, a query lists
 * the restaurants that match, one that matches nothing shows the empty state, and the grocery tab
 * lists a store with its products that match.
 */
@RunWith(AndroidJUnit4::class)
class HomeSearchScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
        backend.loadScreenModules(homeModule + searchModule)
        // The tenant the SDK's start saves: its home shows the compact app bar with the search view.
        runBlocking { backend.get<LocalUserSource>().saveTenant(Tenant.NOON) }
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theHomeAppBarOpensSearchAndAQueryListsWhatMatches() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            EvolvTheme {
                val navController = rememberNavController()
                val context = LocalContext.current
                NavHost(navController, startDestination = HomeEntry) {
                    addRoutes(navController, context)
                    registerSearchRoute(navController)
                }
            }
        }
        await("Search restaurants and dishes")
        rule.onNodeWithText("Search restaurants and dishes").performClick()
        await("Recent searches")

        type("burger")
        await("Burger Yard")
        type("zzzz")
        await("No results found")

        // The grocery tab selects its items: the store comes with the product that matches.
        type("milk")
        await("Grocery")
        rule.onNodeWithText("Grocery").performClick()
        await("Fresh Milk 1L")
    }

    private fun type(text: String) = rule.onNode(hasSetTextAction()).performTextReplacement(text)

    private fun await(text: String) =
        rule.waitUntil(15_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
}

/*
 * Hosts each grocery route in its own NavHost inside a Robolectric ComponentActivity under
 * EvolvTheme. The start destination is an entry carrying the store as JSON, plus the category and
 * category list for the items route. The compose rule is empty because content comes from
 * setContent on the activity. Tests wait up to 15 seconds for text loaded from the server before
 * clicking. The store screen's navigation requests are captured as GroceryNavigationAction values
 * rather than followed.
 */
package net.fendevik.feature.grocery

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.percentOffset
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import net.fendevik.core.navigation.entry.grocery.GroceryEntry
import net.fendevik.core.navigation.entry.grocery.GroceryItemsEntry
import net.fendevik.core.ui.presentation.data.UIGroceryCategory
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.groceryBackend
import net.fendevik.feature.groceryStore
import net.fendevik.feature.grocery.presentation.ui.core.manipulator.GroceryNavigationAction
import net.fendevik.feature.grocery.presentation.ui.groceryitems.groceryItemsScreenRoute
import net.fendevik.feature.grocery.presentation.ui.grocerystore.storeGroceryScreenRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The two grocery routes the main graph registers, shown in a NavHost against the backend
 * stand-in: the store screen lists its categories and opens one, the items screen lists the
 * products of the category it was opened on.
 */
@RunWith(AndroidJUnit4::class)
class GroceryScreensTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = groceryBackend("grocery-screens")
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theStoreScreenListsItsCategoriesAndATappedOneOpensTheItemsScreen() {
        // Collects what the store route asks to navigate to, so a tap can be checked without a
        // real destination.
        val actions = mutableListOf<GroceryNavigationAction>()
        val start = GroceryEntry(groceryStore = Json.encodeToString(UiRestaurant.serializer(), groceryStore()))
        // setup drives the activity through its lifecycle before content is set, and the empty
        // compose rule then finds this content.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            EvolvTheme {
                NavHost(rememberNavController(), startDestination = start) {
                    storeGroceryScreenRoute(navigate = { actions += it })
                }
            }
        }
        // Categories come from the server, so the tap waits until Bakery is shown.
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Bakery").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Bakery").performClick()
        // Lets the click and its navigate callback finish before the actions list is read.
        rule.waitForIdle()

        // Exactly one request to open the items screen is expected, carrying the tapped category
        // and store 201.
        val opened = actions.filterIsInstance<GroceryNavigationAction.NavigateToGroceryItemsScreen>().single()
        assertEquals("Bakery", opened.selectedCategory.categoryName)
        assertEquals(201, opened.store.id)
    }

    @Test
    fun theItemsScreenListsTheProductsOfItsCategoryAndATappedOneOpensItsDetails() {
        val category = UIGroceryCategory("201-2", 1, "Fruit & Vegetables", "")
        // The items entry takes the category, the store and the main category list, each as JSON.
        // A one-element list is enough here.
        val start = GroceryItemsEntry(
            selectedCategory = Json.encodeToString(UIGroceryCategory.serializer(), category),
            grocery = Json.encodeToString(UiRestaurant.serializer(), groceryStore()),
            mainCategoryList = Json.encodeToString(ListSerializer(UIGroceryCategory.serializer()), listOf(category)),
        )
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            EvolvTheme {
                NavHost(rememberNavController(), startDestination = start) {
                    // navigate does nothing, so the details sheet opening on this screen is what
                    // the test watches for.
                    groceryItemsScreenRoute(navigate = {})
                }
            }
        }
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Bananas 1kg").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Tomatoes 1kg").assertExists()

        // A tapped product opens its details sheet.
        rule.onNodeWithText("Bananas 1kg").performTouchInput { click(percentOffset(0.5f, 0.1f)) }
        // The details sheet appears as a dialog node, and the wait passes once any dialog is in
        // the tree.
        rule.waitUntil(15_000) { rule.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
    }

}

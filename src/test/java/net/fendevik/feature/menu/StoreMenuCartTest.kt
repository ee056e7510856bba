package net.fendevik.feature.menu

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.domain.model.cart.AddCartItem
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.navigation.entry.StoreMenuEntry
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.GuestBackend
import net.fendevik.feature.loadScreenModules
import net.fendevik.feature.menu.common.di.menuModule
import net.fendevik.feature.menu.presentation.data.StoreMenuNavigationAction
import net.fendevik.feature.menu.presentation.ui.storemenu.storeMenuRoute
import net.fendevik.feature.showRoutes
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.mp.KoinPlatform.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Ordering from the store menu screen (storeMenuRoute, as the main graph registers it), against the
 * backend stand-in: an item with option groups and one without are added through their sheets, the
 * menu's cart button then shows both and opens the cart; a guest's cart button asks for sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class StoreMenuCartTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val actions = mutableListOf<StoreMenuNavigationAction>()

    @Test
    fun itemsAddedFromTheMenuShowTheCartButtonThatOpensTheCart() {
        val backend = FeatureBackend()
        try {
            backend.loadScreenModules(menuModule)
            showMenu()

            // The Classic Burger's sheet shows its option groups; Double adds 8.00 to its 25.00.
            open("Classic Burger")
            rule.waitUntil(15_000) { rule.onAllNodesWithText("Cheese").fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("Double").performClick()
            addToCart(cartTotal = "33.00")
            open("Chicken Burger")
            addToCart(cartTotal = "55.00")

            rule.onNodeWithText("Cart").performClick()
            assertEquals(101, (actions.single() as StoreMenuNavigationAction.NavigateToCartScreen).restaurant.id)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aGuestsCartButtonAsksForSignIn() {
        val backend = GuestBackend("menu-guest")
        try {
            loadKoinModules(menuModule)
            loadKoinModules(module { single { Amplitude(Configuration(apiKey = "test", context = RuntimeEnvironment.getApplication())) } })
            runBlocking {
                getKoin().get<CartRepository>().addCartItem(
                    AddCartItem("101-1-2", "Chicken Burger", "", "", "", 0.0, 0.0, emptyList(), emptyList(), "101", "1011", 1, 22.0, 22.0, false, null, 10),
                    DomainCartRestaurant("101", "1011", "Burger Yard", "", 0, 0.0, null),
                )
            }
            showMenu()

            rule.waitUntil(15_000) { rule.onAllNodesWithText("Cart").fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("Cart").performClick()
            assertEquals(listOf(StoreMenuNavigationAction.NavigateToLoginScreen), actions)
        } finally {
            backend.stop()
        }
    }

    private fun showMenu() {
        showRoutes(StoreMenuEntry(storeId = "101")) { storeMenuRoute { actions += it } }
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Chicken Burger").fetchSemanticsNodes().isNotEmpty() }
    }

    /** Opens an item's sheet (its row's click: the row may lie under the cart button). */
    private fun open(item: String) {
        rule.onAllNodesWithText(item)[0].performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Add to cart", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Adds the open sheet's item: the sheet closes, and the cart button then shows [cartTotal]. */
    private fun addToCart(cartTotal: String) {
        rule.onNodeWithText("Add to cart", substring = true).performClick()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Add to cart", substring = true).fetchSemanticsNodes().isEmpty() }
        rule.waitUntil(15_000) { rule.onAllNodesWithText(cartTotal, substring = true).fetchSemanticsNodes().isNotEmpty() }
    }
}

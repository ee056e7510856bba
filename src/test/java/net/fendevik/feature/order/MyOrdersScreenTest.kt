/*
 * Renders my orders through its route against FeatureBackend with orderModule loaded. It checks
 * that a freshly placed order is listed with the status "New", and that tapping it emits
 * NavigateToOrderDetails for that order. Navigation actions go into a list instead of changing
 * screens, so the test reads the last one.
 */
package net.fendevik.feature.order

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import net.fendevik.core.navigation.entry.order.MyOrdersEntry
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.loadScreenModules
import net.fendevik.feature.placeOrder
import net.fendevik.feature.showRoutes
import net.fendevik.feature.order.core.common.di.orderModule
import net.fendevik.feature.order.myOrders.presentation.ui.manipulator.navigation.MyOrdersNavigationHandler
import net.fendevik.feature.order.myOrders.presentation.ui.myOrdersRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * My orders reached through its route (myOrdersRoute, as the main graph registers
 * it), with orderModule's view model, against the backend stand-in: the signed-in user's placed
 * order is listed, and tapping it opens its details.
 */
@RunWith(AndroidJUnit4::class)
class MyOrdersScreenTest {
    /**
     * The rule sets no content itself; showRoutes supplies it. The rule is only used to wait for
     * and find nodes.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
        backend.loadScreenModules(orderModule)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aPlacedOrderIsListedAndOpensItsDetails() {
        val orderId = backend.placeOrder().toInt()
        val actions = mutableListOf<MyOrdersNavigationHandler>()

        showRoutes(MyOrdersEntry) {
            myOrdersRoute { actions += it }
        }
        // Allows up to 15 seconds for the list to load. Substring matching lets the restaurant
        // name sit inside a longer label.
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Burger Yard", substring = true).fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("New").assertExists()
        // More than one node can hold the name, so the first one is tapped.
        rule.onAllNodesWithText("Burger Yard", substring = true)[0].performClick()
        rule.waitUntil(5_000) { actions.isNotEmpty() }
        // The cast fails the test if the last action is any other navigation. The ids are compared
        // as strings.
        assertEquals(orderId.toString(), (actions.last() as MyOrdersNavigationHandler.NavigateToOrderDetails).orderInfo.orderId)
    }
}

package net.fendevik.feature.order

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.fendevik.evolv.foundation.theme.EvolvTheme
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.serialization.json.Json
import net.fendevik.core.navigation.entry.order.OrderDetailsEntry
import net.fendevik.core.navigation.entry.order.TrackDriverEntry
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.loadScreenModules
import net.fendevik.feature.main.addMissingItemsRoute
import net.fendevik.feature.main.addOrderDetailsRoute
import net.fendevik.feature.placeOrder
import net.fendevik.feature.showRoutes
import net.fendevik.feature.order.core.common.di.orderModule
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsNavigationHandler
import net.fendevik.feature.order.orderDetails.presentation.ui.orderDetailsRoute
import net.fendevik.feature.order.trackDriver.presentation.model.UiTrackInfo
import net.fendevik.feature.order.trackDriver.presentation.ui.trackDriverRoute
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The order details screen reached through its route (orderDetailsRoute, as the main
 * graph registers it), with orderModule's view models, against the backend stand-in: a delivered
 * order shows its number, its status steps and its total.
 */
@RunWith(AndroidJUnit4::class)
class OrderDetailsScreenTest {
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
    fun aDeliveredOrderShowsItsNumberStatusAndTotal() {
        val orderId = backend.placeOrder()
        // Delivered, so the status steps, the invoice and the total are all shown.
        backend.request("PUT", "new-order/api/v5/order/partner-order-received", """{"orderId":$orderId,"isOrderReceived":true}""")
        val orderInfo = Json.encodeToString(UiOrderInfo.serializer(), UiOrderInfo(orderId, "1011", "D", false))
        val actions = mutableListOf<OrderDetailsNavigationHandler>()

        showRoutes(OrderDetailsEntry(orderInfo)) {
            orderDetailsRoute { actions += it }
        }
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Order #$orderId").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Order details").assertExists()
        rule.onNodeWithText("Delivered").assertExists()
        rule.onNodeWithText("Total amount").assertExists()
    }
    /**
     * An accepted cash order goes on: its steps and Track order show, and the payment row shows
     * Cash, not cancelled.
     */
    @Test
    fun anAcceptedCashOrderShowsItsStepsTrackingAndCash() {
        val orderId = backend.placeOrder()
        backend.server.setOrderStatus(orderId.toInt(), "A")
        val orderInfo = Json.encodeToString(UiOrderInfo.serializer(), UiOrderInfo(orderId, "1011", "A", false))

        showRoutes(OrderDetailsEntry(orderInfo)) {
            orderDetailsRoute { }
        }
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Order #$orderId").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Preparing").assertExists()
        rule.onNodeWithText("Track order").assertExists()
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Payment method"))
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Cash").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Canceled").assertDoesNotExist()
    }

    /** Tracking an order whose customer position is not known (TrackButton passes none) shows the track screen. */
    @Test
    fun trackingWithoutTheCustomerPositionShowsTheTrackScreen() {
        val orderId = backend.placeOrder()
        val trackInfo = Json.encodeToString(UiTrackInfo.serializer(), UiTrackInfo(orderId, null, "1011", null, "24.7", "46.7"))

        showRoutes(TrackDriverEntry(trackInfo)) {
            trackDriverRoute { }
        }
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Track").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Report missing items, on a delivered order with the missing-item signal, opens the missing-items screen (as
     * the main graph joins them) with the order's line; the line reported there reaches the stand-in,
     * and the details then show it reported.
     */
    @Test
    fun aDeliveredOrdersMissingLineIsReportedFromItsDetails() {
        val orderId = backend.placeOrder()
        backend.request("PUT", "new-order/api/v5/order/partner-order-received", """{"orderId":$orderId,"isOrderReceived":true}""")
        showDetailsWithMissingItems(orderId)
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Report missing item").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Report missing item").performClick()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Chicken Burger").fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(isToggleable()).performClick()
        // The plus beside the missing count (0 of the line's 2).
        rule.onNodeWithText("0").onSiblings().filterToOne(hasClickAction() and isEnabled() and !isToggleable() and !hasSetTextAction()).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("One burger was missing")
        rule.onNodeWithText("Report").performClick()
        rule.onNodeWithText("Yes").performClick()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("OK").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("OK").performClick()

        rule.waitUntil(15_000) { rule.onAllNodesWithText("Missing items reported").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Missing items reported").performClick()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Missing: 1").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Of two same-named lines, the one reported (by its line id, as the app sends it) is the one the
     * reported missing items show.
     */
    @Test
    fun aReportedLineShowsOnItselfNotOnAnotherOfTheSameName() {
        val orderId = backend.placeOrder("""[{"itemId":"101-1-2","quantity":1},{"itemId":"101-1-2","quantity":2}]""")
        backend.request("PUT", "new-order/api/v5/order/partner-order-received", """{"orderId":$orderId,"isOrderReceived":true}""")
        // The second line, of 2 burgers, is reported with its line id (the stand-in's order id * 100 + 1).
        val lineId = orderId.toLong() * 100 + 1
        backend.request("POST", "v2/auth/missing-item",
            """{"branchId":1011,"driverId":7,"orderId":$orderId,"totalAmount":22.0,"items":[{"amount":22.0,"comment":"One burger was missing","missingItemName":"Chicken Burger","orderLineItemId":$lineId,"orderLineItemMivId":$lineId,"quantity":1}]}""")
        showDetailsWithMissingItems(orderId)
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Missing items reported").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Missing items reported").performClick()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Missing: 1").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Total qty: 2").assertExists()
        rule.onNodeWithText("Total qty: 1").assertDoesNotExist()
    }

    /** The delivered order's details, with the missing-items screens, as the main graph joins them. */
    private fun showDetailsWithMissingItems(orderId: String) {
        val orderInfo = Json.encodeToString(UiOrderInfo.serializer(), UiOrderInfo(orderId, "1011", "D", false))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val controller = rememberNavController()
            EvolvTheme {
                NavHost(controller, startDestination = OrderDetailsEntry(orderInfo)) {
                    addOrderDetailsRoute(controller)
                    addMissingItemsRoute(controller)
                }
            }
        }
    }
}

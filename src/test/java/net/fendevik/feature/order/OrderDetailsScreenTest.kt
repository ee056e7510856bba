package net.fendevik.feature.order

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.serialization.json.Json
import net.fendevik.core.navigation.entry.order.OrderDetailsEntry
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.loadScreenModules
import net.fendevik.feature.placeOrder
import net.fendevik.feature.showRoutes
import net.fendevik.feature.order.core.common.di.orderModule
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsNavigationHandler
import net.fendevik.feature.order.orderDetails.presentation.ui.orderDetailsRoute
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Orders job: the order details screen reached through its route (orderDetailsRoute, as the main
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
}

package net.fendevik.feature.order

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.navigation.entry.order.OrderDetailsEntry
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.field
import net.fendevik.feature.order.core.common.di.orderModule
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsNavigationHandler
import net.fendevik.feature.order.orderDetails.presentation.ui.orderDetailsRoute
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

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
        loadKoinModules(orderModule)
        loadKoinModules(module {
            single { Amplitude(Configuration(apiKey = "test", context = RuntimeEnvironment.getApplication())) }
        })
        // orderModule brings the app's own user store: the signed-in user's token goes there too.
        runBlocking { backend.get<LocalUserSource>().saveJwtToken(JwtTokenLocal(backend.jwt, 3600, "bearer", 0, null)) }
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aDeliveredOrderShowsItsNumberStatusAndTotal() {
        val cart = backend.request("POST", "new-order/api/v5/cart/create",
            """{"branchId":1011,"restaurantId":101,"deliveryType":"D","customerLocation":{"latitude":24.7,"longitude":46.7,"fullAddress":"Home"},"menuItems":[{"itemId":"101-1-2","quantity":2}]}""")
        val cartId = runCatching { cart.field("cartId") }.getOrElse { cart.field("id") }
        val orderId = backend.request("POST", "new-order/api/v5/order/place", """{"cartId":"$cartId"}""").field("orderId")
        // Delivered, so the status steps, the invoice and the total are all shown.
        backend.request("PUT", "new-order/api/v5/order/partner-order-received", """{"orderId":$orderId,"isOrderReceived":true}""")
        val orderInfo = Json.encodeToString(UiOrderInfo.serializer(), UiOrderInfo(orderId, "1011", "D", false))
        val actions = mutableListOf<OrderDetailsNavigationHandler>()

        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            EvolvTheme {
                NavHost(rememberNavController(), startDestination = OrderDetailsEntry(orderInfo)) {
                    orderDetailsRoute { actions += it }
                }
            }
        }
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Order #$orderId").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Order details").assertExists()
        rule.onNodeWithText("Delivered").assertExists()
        rule.onNodeWithText("Total amount").assertExists()
    }
}

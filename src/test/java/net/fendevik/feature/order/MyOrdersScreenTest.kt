package net.fendevik.feature.order

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.navigation.entry.order.MyOrdersEntry
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.field
import net.fendevik.feature.order.core.common.di.orderModule
import net.fendevik.feature.order.myOrders.presentation.ui.manipulator.navigation.MyOrdersNavigationHandler
import net.fendevik.feature.order.myOrders.presentation.ui.myOrdersRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Orders job: my orders reached through its route (myOrdersRoute, as the main graph registers
 * it), with orderModule's view model, against the backend stand-in: the signed-in user's placed
 * order is listed, and tapping it opens its details.
 */
@RunWith(AndroidJUnit4::class)
class MyOrdersScreenTest {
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
    fun aPlacedOrderIsListedAndOpensItsDetails() {
        val cart = backend.request("POST", "new-order/api/v5/cart/create",
            """{"branchId":1011,"restaurantId":101,"deliveryType":"D","customerLocation":{"latitude":24.7,"longitude":46.7,"fullAddress":"Home"},"menuItems":[{"itemId":"101-1-2","quantity":2}]}""")
        val cartId = runCatching { cart.field("cartId") }.getOrElse { cart.field("id") }
        val orderId = backend.request("POST", "new-order/api/v5/order/place", """{"cartId":"$cartId"}""").field("orderId").toInt()
        val actions = mutableListOf<MyOrdersNavigationHandler>()

        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            EvolvTheme {
                NavHost(rememberNavController(), startDestination = MyOrdersEntry) {
                    myOrdersRoute { actions += it }
                }
            }
        }
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Burger Yard", substring = true).fetchSemanticsNodes().isNotEmpty() }

        rule.onAllNodesWithText("Burger Yard", substring = true)[0].performClick()
        rule.waitUntil(5_000) { actions.isNotEmpty() }
        assertEquals(orderId.toString(), (actions.last() as MyOrdersNavigationHandler.NavigateToOrderDetails).orderInfo.orderId)
    }
}

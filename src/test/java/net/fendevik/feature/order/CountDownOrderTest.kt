package net.fendevik.feature.order

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.DataStoreCartSource
import net.fendevik.core.cache.DataStoreLocalOrderSource
import net.fendevik.feature.FeatureBackend
import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.feature.home.HomeViewModel
import net.fendevik.feature.home.common.di.homeModule
import net.fendevik.feature.field
import net.fendevik.feature.loadScreenModules
import net.fendevik.feature.order.core.common.di.orderModule
import net.fendevik.feature.order.coutdown.presentation.ui.manipulator.CountdownCartViewModel
import net.fendevik.feature.order.coutdown.data.remote.source.RemoteCountDownApiSourceImpl
import net.fendevik.feature.order.coutdown.data.repository.CountDownRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The count-down screen's repository against the backend stand-in: a placed order waits ("N"),
 * can be cancelled while it waits, and not a second time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountDownOrderTest {
    private lateinit var backend: FeatureBackend
    private lateinit var repository: CountDownRepositoryImpl

    @Before
    fun setUp() {
        backend = FeatureBackend()
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "countdown-${System.nanoTime()}").apply { mkdirs() }
        repository = CountDownRepositoryImpl(
            RemoteCountDownApiSourceImpl(backend.get(), backend.get()),
            DataStoreCartSource(PreferenceDataStoreFactory.create { File(dir, "cart.preferences_pb") }, Dispatchers.IO),
            DataStoreLocalOrderSource(PreferenceDataStoreFactory.create { File(dir, "order.preferences_pb") }, Dispatchers.IO),
            Dispatchers.IO,
        )
    }

    @After
    fun tearDown() = backend.stop()

    /** Test set-up: a cash order placed straight on the stand-in. */
    private fun placeOrder(): Int {
        val cart = backend.request("POST", "new-order/api/v5/cart/create",
            """{"branchId":1011,"restaurantId":101,"deliveryType":"P","menuItems":[{"itemId":"101-1-2","quantity":1}]}""")
        val cartId = runCatching { cart.field("cartId") }.getOrElse { cart.field("id") }
        return backend.request("POST", "new-order/api/v5/order/place", """{"cartId":"$cartId"}""").field("orderId").toInt()
    }

    @Test
    fun aWaitingOrderIsCancelledOnce() = runBlocking {
        val orderId = placeOrder()
        assertEquals("N", repository.getCompressedOrderDetails(orderId.toString()).single()?.orderStatus)

        assertTrue(repository.cancelOrder(orderId).single().status)
        assertEquals("C", repository.getCompressedOrderDetails(orderId.toString()).single()?.orderStatus)
        // Cancelled already: the backend refuses, and the repository reports it as not cancelled.
        assertFalse(repository.cancelOrder(orderId).single().status)
    }
    /**
     * The count-down screen's view model: with the app config fetched as the app does when home
     * opens on the user's address, a just-placed order has its waiting time still to run, not
     * "timed out".
     */
    @Test
    fun aNewOrdersCountdownRunsForTheRestaurantsWaitingTime() {
        backend.loadScreenModules(orderModule + homeModule)
        runBlocking { backend.get<LocalUserSource>().saveUserHomeLocation(UserLocation(24.7, 46.7, null, null, null)) }
        GlobalContext.get().get<HomeViewModel>()
        val orderId = placeOrder()
        val model: CountdownCartViewModel = GlobalContext.get().get { parametersOf(SavedStateHandle(mapOf("orderId" to "$orderId"))) }

        model.pollOrderStatus("$orderId")
        val end = System.currentTimeMillis() + 15_000
        while ((model.configFlow.value == null || model.orderDetailsState.value.orderDetailsData == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }

        assertTrue(model.calculateRemainingTimeSeconds() > 0)
        assertFalse(model.countDownExpiredState.value)
    }

    /** Cancelling from the count-down screen fetches the active orders count again: the Orders badge drops. */
    @Test
    fun cancellingFromTheCountdownRefreshesTheOrdersBadgeCount() {
        backend.loadScreenModules(orderModule)
        val orderId = placeOrder()
        val users = GlobalContext.get().get<LocalUserSource>()
        // Test set-up: the badge counts the waiting order, as after placing it.
        runBlocking { users.setActiveOrdersCount(1) }
        val model: CountdownCartViewModel = GlobalContext.get().get { parametersOf(SavedStateHandle(mapOf("orderId" to "$orderId"))) }

        model.cancelOrder(orderId)
        val end = System.currentTimeMillis() + 15_000
        while (model.cancelOrderState.value.cancelOrderData == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }

        assertTrue(model.cancelOrderState.value.cancelOrderData!!.status)
        assertEquals(0, runBlocking { users.getActiveOrdersCount().first() })
    }
}

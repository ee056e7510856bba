/*
 * Covers the two halves of reordering from my orders. First, MyOrdersViewModel turns a
 * ReorderClicked event into navigation to the cart of the order's restaurant. Second, CartUseCase
 * copies a placed order's items into the local cart with both their prices. Both tests run against
 * FeatureBackend, which supplies the HTTP client and user source, and, once cacheModule is loaded,
 * the cart repository and database. setUp makes Dispatchers.Main unconfined so coroutines started
 * on Main run at once on the calling thread. tearDown restores Main after stopping the backend.
 */
package net.fendevik.feature.order

import net.fendevik.feature.answeringNull
import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import net.fendevik.core.cache.DataStoreConfigSource
import net.fendevik.core.cache.common.di.cacheModule
import net.fendevik.core.cache.data.local.database.FendevikDatabase
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.cache.data.local.source.cart.LocalCartSource
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.location.domain.service.LocationService
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.field
import net.fendevik.feature.loadScreenModules
import net.fendevik.feature.order.cart.data.remote.source.RemoteFavouriteCartSourceImpl
import net.fendevik.feature.order.cart.data.repository.RemoteCartRepositoryImpl
import net.fendevik.feature.order.cart.domain.useCase.CartUseCase
import net.fendevik.feature.order.myOrders.domain.repository.MyOrdersRepository
import net.fendevik.feature.order.myOrders.domain.usecase.ActiveOrdersCountUseCase
import net.fendevik.feature.order.myOrders.presentation.model.MyOrderUI
import net.fendevik.feature.order.myOrders.presentation.ui.manipulator.MyOrdersEvents
import net.fendevik.feature.order.myOrders.presentation.ui.manipulator.MyOrdersViewModel
import net.fendevik.feature.order.myOrders.presentation.ui.manipulator.navigation.MyOrdersNavigationHandler
import net.fendevik.feature.order.orderDetails.data.remote.source.RemoteOrderDetailsApiSourceImpl
import net.fendevik.feature.order.orderDetails.data.repository.OrderDetailsRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Reordering from my orders loads the order's restaurant from the backend stand-in and
 * opens the cart for it with the order to rebuild.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyOrdersReorderTest {
    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        // Must happen before the view model is created in the test. resetMain in tearDown keeps
        // the override from reaching other tests.
        Dispatchers.setMain(Dispatchers.Unconfined)
        backend = FeatureBackend()
    }

    @After
    fun tearDown() {
        backend.stop()
        Dispatchers.resetMain()
    }

    @Test
    fun reorderOpensTheCartOfTheOrdersRestaurant() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // A nanoTime-named folder gives each run its own config file, so no config from an earlier
        // run is read back.
        val dir = File(app.filesDir, "myorders-${System.nanoTime()}").apply { mkdirs() }
        val config = DataStoreConfigSource(PreferenceDataStoreFactory.create { File(dir, "config.preferences_pb") }, backend.get(), Dispatchers.IO)
        // Only the order-details repository, currency helper and user source are working objects
        // here. The remaining collaborators come from answeringNull.
        val viewModel = MyOrdersViewModel(
            repository = answeringNull<MyOrdersRepository>(),
            orderDetailsRepository = OrderDetailsRepositoryImpl(
                RemoteOrderDetailsApiSourceImpl(backend.get(), backend.get()),
                answeringNull<LocationService>(), answeringNull<LocalCartSource>(), config, Dispatchers.IO,
            ),
            activeOrdersCountUseCase = ActiveOrdersCountUseCase(answeringNull<MyOrdersRepository>()),
            currencyHelper = CurrencyHelper(config, app, CoroutineScope(Dispatchers.IO)),
            localUserSource = backend.get(),
            featureFlags = answeringNull<FendevikFeatureFlags>(),
        )
        // As the orders list maps it: restaurant 101, branch 1011, order 77.
        val order = MyOrderUI(101, 1011, "", 77, "Burger Hub", null, "Main", false)

        // onEvent returns nothing. The reorder outcome arrives later in state.
        viewModel.onEvent(MyOrdersEvents.ReorderClicked(order))

        // Waits up to 10 seconds for the first state holding either navigation or a reorder error.
        // If that state carries an error or a different navigation, the cast fails the test.
        val navigation = withTimeout(10_000) {
            viewModel.state.first { it.navigation != null || it.reorderError != null }
        }.navigation as MyOrdersNavigationHandler.NavigateToCart
        // The three checks tie the navigation back to the clicked order: restaurant 101, order 77
        // and branch 1011.
        assertEquals(101, navigation.restaurant.restaurantId)
        assertEquals(77, navigation.reorderData.orderId)
        assertEquals(1011, navigation.reorderData.branchId)
    }

    @Test
    fun aReorderedItemIsStoredAtItsPriceNowWithItsPriceBeforeTheDiscount() = runBlocking {
        // Loaded first so that CartRepository and FendevikDatabase can be resolved from the
        // backend's container.
        backend.loadScreenModules(cacheModule)
        val carts = backend.get<CartRepository>()
        // an order of 3 Fries (9.00 each, 12.00 before the discount), placed at the stand-in
        val cart = backend.request("POST", "new-order/api/v5/cart/create",
            """{"branchId":1011,"restaurantId":101,"deliveryType":"D","customerLocation":{"latitude":24.7,"longitude":46.7,"fullAddress":"Home"},"menuItems":[{"itemId":"101-2-1","quantity":3}]}""")
        // Unlike the other tests, this reads the cart id only from "cartId", with no "id"
        // fallback.
        val orderId = backend.request("POST", "new-order/api/v5/order/place", """{"cartId":"${cart.field("cartId")}"}""").field("orderId")

        // CartUseCase is invoked with the order id and the restaurant to fill. single() collects
        // the flow to completion, so the cart is written before it is read back below.
        CartUseCase(carts, RemoteCartRepositoryImpl(RemoteFavouriteCartSourceImpl(backend.get(), backend.get())), Dispatchers.IO)(
            orderId, DomainCartRestaurant("101", "1011", "Burger Yard", "", 0, 0.0, null),
        ).single()

        // first() takes the current item list, and single() requires it to hold exactly one line,
        // the fries.
        val fries = carts.getRestaurantCartItems("101", "1011").first().single()
        assertEquals(3, fries.quantity)
        // The prices are per unit: 9.0 now and 12.0 before the discount, not 27.0 and 36.0 for all
        // 3.
        assertEquals(9.0, fries.discountPrice, 0.0)
        assertEquals(12.0, fries.originalPrice, 0.0)
        // Closes the database this test opened through cacheModule.
        backend.get<FendevikDatabase>().close()
    }
}

/*
 * Builds one OrderDetailsViewModel by hand for each test. Its order details repository and remote
 * source are the real ones, wired to objects taken from FeatureBackend, and unset proxies fill the
 * interface dependencies the tests never call. setUp places an order through backend requests,
 * asks the view model for it and blocks until the state holds details, so every test starts from a
 * loaded order. The tests then drive the view model and poll its state with awaitUntil, checking
 * against that state or a backend request. Main is swapped for an unconfined dispatcher before the
 * view model exists and restored after the backend stops.
 */
package net.fendevik.feature.order

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.DataStoreConfigSource
import net.fendevik.core.cache.data.local.source.cart.LocalCartSource
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.location.domain.service.LocationService
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.field
import net.fendevik.feature.order.checkout.domain.repository.CheckoutRepository
import net.fendevik.feature.order.core.util.DSPreferences
import net.fendevik.feature.order.coutdown.domain.repository.CountDownRepository
import net.fendevik.feature.order.orderDetails.data.remote.source.RemoteOrderDetailsApiSourceImpl
import net.fendevik.feature.order.orderDetails.data.repository.OrderDetailsRepositoryImpl
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The order details view model, built as the order Koin module builds it, loads a
 * placed order from the backend stand-in, adds the driver tip chosen on screen and favourites the
 * order.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderDetailsViewModelTest {
    private lateinit var backend: FeatureBackend
    private lateinit var viewModel: OrderDetailsViewModel
    /**
     * Set from the place call's answer in setUp. The tip test compares the loaded details with it,
     * and the favourite test asks the backend about it.
     */
    private var orderId = 0

    /** Null for every call, an empty flow where a flow is asked for. */
    private inline fun <reified T> unset(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (Flow::class.java.isAssignableFrom(m.returnType)) emptyFlow<Any>() else null
        } as T

    @Before
    fun setUp() = runBlocking {
        // Set before the view model is built, so coroutines it starts on Main, including its own
        // scope's, begin at once on the calling thread without any looper being idled.
        Dispatchers.setMain(Dispatchers.Unconfined)
        backend = FeatureBackend()
        val app = RuntimeEnvironment.getApplication()
        // The nanosecond time makes the directory new for each run, so every test's DataStore
        // opens a file that no earlier DataStore has used.
        val dir = File(app.filesDir, "details-vm-${System.nanoTime()}").apply { mkdirs() }
        // One config instance is shared by the repository, the currency helper and the view model
        // itself.
        val config = DataStoreConfigSource(PreferenceDataStoreFactory.create { File(dir, "config.preferences_pb") }, backend.get(), Dispatchers.IO)
        // The arguments are positional. The empty SavedStateHandle carries no navigation
        // arguments.
        viewModel = OrderDetailsViewModel(
            OrderDetailsRepositoryImpl(
                RemoteOrderDetailsApiSourceImpl(backend.get(), backend.get()),
                unset<LocationService>(), unset<LocalCartSource>(), config, Dispatchers.IO,
            ),
            unset<CountDownRepository>(), unset<CheckoutRepository>(), unset<FendevikFeatureFlags>(),
            unset<FendevikAnalytics>(), CurrencyHelper(config, app, CoroutineScope(Dispatchers.IO)),
            unset<DSPreferences>(), Dispatchers.IO, Dispatchers.Main, SavedStateHandle(), backend.get(), config, Json,
        )
        // A cart holding one menu item at quantity 2; the place call below turns it into the order
        // that every test reads.
        val cart = backend.request("POST", "new-order/api/v5/cart/create",
            """{"branchId":1011,"restaurantId":101,"deliveryType":"D","customerLocation":{"latitude":24.7,"longitude":46.7,"fullAddress":"Home"},"menuItems":[{"itemId":"101-1-2","quantity":2}]}""")
        // The cart id is read from cartId, or from id if reading cartId throws.
        val cartId = runCatching { cart.field("cartId") }.getOrElse { cart.field("id") }
        // field gives text, so the id is parsed to Int; an id that is not numeric fails setUp
        // here.
        orderId = backend.request("POST", "new-order/api/v5/order/place", """{"cartId":"$cartId"}""").field("orderId").toInt()
        // An order shown in the same second it was created counts as still in its countdown.
        Thread.sleep(1_100)
        // The details can land after this call returns, so setUp polls for them instead of reading
        // the state at once.
        viewModel.getOrderDetails(orderId.toString())
        awaitUntil { viewModel.orderDetailsState.value.orderDetails != null }
    }

    /** The view model's states are plain snapshot states: read them until the condition holds. */
    private suspend fun awaitUntil(condition: () -> Boolean) = withTimeout(10_000) {
        // Polls every 50 ms. After 10 s withTimeout throws TimeoutCancellationException, which
        // fails the test. delay suspends, but runBlocking still holds the test thread.
        while (!condition()) delay(50)
    }

    @After
    fun tearDown() {
        backend.stop()
        // The real Main is restored only after the backend has stopped.
        Dispatchers.resetMain()
    }

    @Test
    fun aChosenDriverTipIsAddedAndStaysSelected() = runBlocking {
        // Index 1 needs at least two tips in the loaded details; with fewer, this throws
        // IndexOutOfBoundsException.
        val tip = viewModel.orderDetailsState.value.orderDetails!!.tips[1]

        viewModel.setSelectedDriverTip(tip)

        // The details reload with the tip on the invoice, and the tip matching it is selected.
        awaitUntil { viewModel.orderDetailsState.value.orderDetails?.invoiceBeforeDiscount?.tipValue == tip.tipAmount }
        assertEquals(orderId, viewModel.orderDetailsState.value.orderDetails!!.orderId)
        // The tip is compared whole, not only by its amount.
        assertEquals(tip, viewModel.selectedDriverTip.value)
    }

    @Test
    fun togglingFavouriteSavesTheOrderAsFavourite() = runBlocking {
        viewModel.toggleFavorite()

        awaitUntil { viewModel.isFavorite.value == true }
        // The backend's own answer, parsed from the response text, confirms the favourite reached
        // it and not only the view model's state.
        assertTrue(backend.request("GET", "new-order/api/v4/favorite/$orderId/is-favorite").toBoolean())
    }
}

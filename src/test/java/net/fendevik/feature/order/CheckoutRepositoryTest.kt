/*
 * Builds CheckoutRepositoryImpl by hand from FeatureBackend's objects and DataStore sources in a
 * directory made for each test, then prices a cart and places an order on it. createCart and
 * placeOrder return flows, and single() on each throws unless exactly one value is emitted. The
 * cart id from the first call is the input of the second, so the two calls must stay in that
 * order.
 */
package net.fendevik.feature.order

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.DataStoreCartSource
import net.fendevik.core.cache.DataStoreConfigSource
import net.fendevik.core.cache.DataStoreLocalOrderSource
import net.fendevik.core.cache.DataStoreMadaCardSource
import net.fendevik.core.cache.PaymentMethodDataStoreSource
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.jahezevent.FendevikEvent
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.order.cart.domain.model.DomainCartMenuSelectionItems
import net.fendevik.feature.order.cart.domain.model.DomainMenuItemModifier
import net.fendevik.feature.order.cart.domain.model.DomainModifierOption
import net.fendevik.feature.order.checkout.data.remote.source.RemoteCheckoutApiSourceImpl
import net.fendevik.feature.order.checkout.data.repository.CheckoutRepositoryImpl
import net.fendevik.feature.order.checkout.domain.model.cart.DomainCreateCartRequest
import net.fendevik.feature.order.checkout.domain.model.cart.DomainCustomerLocationRequest
import net.fendevik.feature.order.checkout.domain.model.cart.DomainDeliveryLocationRequest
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
 * Checkout's repository against the backend stand-in: the cart built from the items (with the
 * chosen option of a modifier) is priced by the backend, and the order is placed with its cart id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutRepositoryTest {
    /**
     * Created in setUp and stopped in tearDown.
     */
    private lateinit var backend: FeatureBackend
    private lateinit var repository: CheckoutRepositoryImpl

    /**
     * Every method does nothing, so the repository can log events without anything being recorded
     * or sent.
     */
    private val analytics = object : FendevikAnalytics {
        override fun logEvent(event: Event) {}
        override fun logEventByFendevik(fendevikEvent: FendevikEvent) {}
        override fun logSignupWithFirebase(eventData: Map<String, Any?>) {}
        override fun setUserId(id: String) {}
        override fun setUserProperty(key: String, value: Any) {}
        override fun syncCachedFendevikEvents() {}
    }

    @Before
    fun setUp() {
        backend = FeatureBackend()
        // The nanoTime name gives each test a new directory, so no stored card, payment method,
        // order or cart carries over between tests.
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "checkout-${System.nanoTime()}").apply { mkdirs() }
        // Each name gives a separate file in that directory, so each source has its own DataStore
        // and no file is opened twice.
        fun store(name: String) = PreferenceDataStoreFactory.create { File(dir, "$name.preferences_pb") }
        // The declared type Json selects which object the backend supplies, and the repository and
        // its sources share that instance.
        val json: Json = backend.get()
        // Arguments are positional, so their order must follow the constructor's parameter order.
        repository = CheckoutRepositoryImpl(
            RemoteCheckoutApiSourceImpl(backend.get(), backend.get()),
            DataStoreMadaCardSource(store("mada"), json, Dispatchers.IO),
            PaymentMethodDataStoreSource(store("payment"), json, Dispatchers.IO),
            DataStoreLocalOrderSource(store("order"), Dispatchers.IO),
            backend.get(),
            DataStoreCartSource(store("cart"), Dispatchers.IO),
            DataStoreConfigSource(store("config"), json, Dispatchers.IO),
            json,
            analytics,
            Dispatchers.IO,
        )
    }

    @After
    fun tearDown() = backend.stop()

    /** A double Classic Burger (25.0 + 8.0 for "Double") delivered near branch 1011. */
    private fun cartRequest() = DomainCreateCartRequest(
        cartId = null,
        branchId = "1011",
        restaurantId = 101,
        menuItems = listOf(
            DomainCartMenuSelectionItems(
                "line-1", "101-1-1", "Classic Burger", "", "", "101-1-1",
                mutableListOf(
                    DomainMenuItemModifier(
                        "m-101-size", "Size", 1, 1, 1, true, false,
                        arrayListOf(DomainModifierOption("o-double", "Double", 8.0, null, 1, "")), "", "",
                    )
                ),
                mutableListOf(), 101, 1, 25.0, 25.0, false, "SAR", "", 15,
            )
        ),
        deliveryLocation = DomainDeliveryLocationRequest(1011, 46.6850, 24.6960),
        customerLocation = DomainCustomerLocationRequest(46.6850, 24.6960, "Home"),
        coupon = null,
        loyaltyOffer = null,
        scheduleDateTime = null,
        addressId = null,
        useCustomerWallet = false,
        customerComment = null,
    )

    @Test
    fun theCartIsPricedWithItsOptionAndTheOrderIsPlaced() = runBlocking {
        // The modifier's chosen option is sent with the item, so the backend prices it.
        val summary = repository.createCart(cartRequest()).single()
        // The subtotal is 25.0 + 8.0 = 33.0 only if the option's price is added to the item's
        // price for quantity 1.
        assertEquals(33.0, summary.invoiceBeforeDiscount.subTotal, 0.001)
        assertTrue(summary.cartId.isNotEmpty())

        // The order is placed on the id the priced cart returned, with both other arguments null.
        val placed = repository.placeOrder(summary.cartId, null, null).single()
        // An id above zero shows that the backend created the order.
        assertTrue(placed.orderId > 0)
    }
}

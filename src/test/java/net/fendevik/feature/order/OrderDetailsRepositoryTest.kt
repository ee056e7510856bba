/*
 * Builds OrderDetailsRepositoryImpl from three parts: a remote source on FeatureBackend's client,
 * location and cart sources from answeringNull, and a DataStore config source. It then places a
 * delivery order directly on the backend and reads it back through the repository. The checks
 * cover the fresh order's id, its status and its delivered flag. They also check that asking for
 * an id the backend never issued makes the flow fail.
 */
package net.fendevik.feature.order

import net.fendevik.feature.answeringNull
import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.DataStoreConfigSource
import net.fendevik.core.cache.data.local.source.cart.LocalCartSource
import net.fendevik.core.location.domain.service.LocationService
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.field
import net.fendevik.feature.order.orderDetails.data.remote.source.RemoteOrderDetailsApiSourceImpl
import net.fendevik.feature.order.orderDetails.data.repository.OrderDetailsRepositoryImpl
import net.fendevik.feature.order.orderDetails.domain.repository.OrderDetailsRepository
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
 * The order-details repository, as the order screens hold it, reads a placed order
 * back from the backend stand-in; an unknown order fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderDetailsRepositoryTest {
    private lateinit var backend: FeatureBackend
    private lateinit var repository: OrderDetailsRepository

    @Before
    fun setUp() {
        backend = FeatureBackend()
        // A nanoTime-named folder keeps each run's config file separate from earlier ones.
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "details-${System.nanoTime()}").apply { mkdirs() }
        repository = OrderDetailsRepositoryImpl(
            RemoteOrderDetailsApiSourceImpl(backend.get(), backend.get()),
            answeringNull<LocationService>(),
            answeringNull<LocalCartSource>(),
            DataStoreConfigSource(PreferenceDataStoreFactory.create { File(dir, "config.preferences_pb") }, backend.get(), Dispatchers.IO),
            Dispatchers.IO,
        )
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aPlacedOrderIsReadAndAnUnknownOneFails() = runBlocking {
        val cart = backend.request("POST", "new-order/api/v5/cart/create",
            """{"branchId":1011,"restaurantId":101,"deliveryType":"D","customerLocation":{"latitude":24.7,"longitude":46.7,"fullAddress":"Home"},"menuItems":[{"itemId":"101-1-2","quantity":2}]}""")
        // The cart id is taken from "cartId", or from "id" if reading "cartId" throws.
        val cartId = runCatching { cart.field("cartId") }.getOrElse { cart.field("id") }
        // Converted to Int so it can be compared with details.orderId. getOrderDetails is given
        // the same value back as a String.
        val orderId = backend.request("POST", "new-order/api/v5/order/place", """{"cartId":"$cartId"}""").field("orderId").toInt()

        // A freshly placed order reads back as new, and as going on ("delivered", as the app reads
        // it: false would show it cancelled).
        val details = repository.getOrderDetails(orderId.toString()).single()
        assertEquals(orderId, details.orderId)
        assertEquals("N", details.orderStatus)
        // A fresh order reads back with delivered set to true, even though its status is still
        // "N".
        assertTrue(details.delivered)

        // Order "999999" was never placed. Its error surfaces from single(), and runCatching
        // records it as a failure.
        assertTrue(runCatching { repository.getOrderDetails("999999").single() }.isFailure)
    }
}

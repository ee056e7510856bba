/*
 * Drives FendevikModule and ReactApp through a React context that hostContext builds from their
 * packages, calling methods by module and method name with Js.call. Emitted events are read with
 * Js.events. The emit functions are called on FendevikModule itself without any module reference,
 * so they have to reach JS through the context the package created. Events are read only after the
 * main looper is idled. The Config line makes the tests run on a plain Application instead of the
 * one the manifest names.
 */
package com.evbedex.buyerapp.nativemodules.fendevik

import android.os.Looper
import com.evbedex.buyerapp.MainApplication
import com.evbedex.buyerapp.ReactAppPackage
import com.evbedex.buyerapp.hostContext
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import java.util.concurrent.CancellationException
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.FendevikDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rnhost.Js
import rnhost.JsPromise

/** The JS side of the bridge to the SDK: FendevikModule's methods, events and payload mapping; ReactApp's URL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FendevikBridgeTest {

    @Test
    fun sdkCallbacksReachJsAsEvents() {
        val js = hostContext(FendevikPackage())
        // Static calls with no module in hand; they must reach the context created just above.
        FendevikModule.emitOrderSuccess("50001")
        FendevikModule.emitHomePageChanged(true)
        FendevikModule.emitLoginRequested(false)
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails on zero or several events, so each event must have been sent exactly
        // once.
        fun data(event: String) = (Js.events(js, event).single().eventData() as ReadableMap).toHashMap()
        assertEquals(mapOf("orderId" to "50001"), data("FendevikOrderSuccess"))
        // One boolean becomes two fields: emitHomePageChanged(true) yields isVisible and isHome
        // both true.
        assertEquals(mapOf("isVisible" to true, "isHome" to true), data("FendevikHomePageChanged"))
        assertEquals(mapOf("forceLogin" to false), data("FendevikLoginRequested"))
    }

    @Test
    fun errorsAreTypedForJs() {
        val js = hostContext(FendevikPackage())
        FendevikModule.emitError("authenticate", IllegalStateException("boom"))
        FendevikModule.emitError("navigateToDeepLink", CancellationException("stop"))
        shadowOf(Looper.getMainLooper()).idle()
        val errors = Js.events(js, "FendevikError").map { (it.eventData() as ReadableMap).toHashMap() }
        // An IllegalStateException is typed unknown and a CancellationException cancellation;
        // context is the name passed first.
        assertEquals(listOf("authenticate" to "unknown", "navigateToDeepLink" to "cancellation"), errors.map { it["context"] to it["type"] })
        assertEquals("boom", errors[0]["message"])
    }

    @Test
    fun addressSentBeforeTheViewIsCached() {
        val js = hostContext(FendevikPackage())
        // No SDK view exists yet, so the address can only be kept in cachedAddress for later.
        Js.call(js, "FendevikModule", "provideAddress", 24.7, 46.68, mapOf("addressTitle" to "Home", "area" to "Olaya"))
        val cached = FendevikModule.cachedAddress!!
        // Keys missing from the address map come back as empty strings, as streetAddress shows.
        assertEquals(listOf(24.7, 46.68, "Home", "Olaya", ""), listOf(cached.latitude, cached.longitude,
            cached.addressData!!.addressTitle, cached.addressData!!.area, cached.addressData!!.streetAddress))
    }

    @Test
    fun deepLinkPayloadsMapToSdkDestinations() {
        // Builds a native map from the pairs and converts it; null means no destination.
        fun dest(vararg pairs: Pair<String, Any>) = FendevikModule.convertPayloadToDestination(Arguments.makeNativeMap(mapOf(*pairs)))
        // An integer id becomes the string restaurant id, 42 to "42".
        assertEquals(FendevikDestination.RestaurantDetails("42"), dest("type" to "restaurant", "id" to 42))
        assertEquals(FendevikDestination.OrderDetails("50001"), dest("type" to "order", "orderId" to "50001"))
        assertEquals(FendevikDestination.MenuItemDetails("101", "101-2-1"), dest("type" to "itemDetails", "restaurantId" to "101", "itemId" to "101-2-1"))
        assertEquals(FendevikDestination.MyOrders, dest("type" to "ordersRefresh"))
        assertEquals(FendevikDestination.MyCoupons, dest("type" to "myCoupons"))
        // A type missing a required key, or an unknown type, gives null rather than a partial
        // destination.
        assertNull(dest("type" to "order"))
        assertNull(dest("type" to "itemDetails", "restaurantId" to "101"))
        assertNull(dest("type" to "books"))
    }

    @Test
    fun reactAppHandsTheLaunchUrlOverAndClearsIt() {
        val js = hostContext(ReactAppPackage())
        // URL is a shared static on MainApplication that getURL reads, so it persists across calls
        // until cleared.
        MainApplication.URL = "shopapp://food.shop.example/orders/tracking/50001"
        // Each call makes a fresh promise and returns what getURL resolved with.
        fun url() = JsPromise().also { Js.call(js, "ReactApp", "getURL", it) }.value
        assertEquals("shopapp://food.shop.example/orders/tracking/50001", url())
        Js.call(js, "ReactApp", "clearUrl")
        // After clearUrl the URL reads as the empty string, not null.
        assertEquals("", url())
        // Without an activity restart does nothing, and the URL stays.
        Js.call(js, "ReactApp", "restart")
        assertEquals("", url())
    }
}

/*
 * Runs order tracking end to end against a local backend started once for the class, whose url is
 * published in the backend.url property. Each test places its own order through the backend's HTTP
 * API. It builds LiveActivityService with Robolectric and registers its binder for bindService.
 * Tracking is then started from JS through LiveActivityManager or by a direct start command
 * carrying EXTRA_PROPERTIES. Progress is observed on two outputs: SharableOrder broadcasts over
 * LocalBroadcastManager, and the notification posted under 10001. Fetching finishes in real time
 * rather than on the paused looper, so tests wait with idleUntil, or sleep and then idle.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.provider.Settings
import android.widget.FrameLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import backend.BackendServer
import com.evbedex.buyerapp.R
import com.evbedex.buyerapp.hostContext
import com.evbedex.buyerapp.idleUntil
import com.evbedex.buyerapp.nativemodules.liveactivity.marketplace.food.FoodMarketPlaceHandler
import com.evbedex.buyerapp.nativemodules.liveactivity.marketplace.nownow.NowNowMarketPlaceHandler
import com.evbedex.buyerapp.nativemodules.liveactivity.marketplace.superMall.SuperMallMarketPlaceHandler
import com.evbedex.buyerapp.nativemodules.liveactivity.model.FoodOrderTrackingInfo
import com.evbedex.buyerapp.nativemodules.liveactivity.model.SharableOrder
import com.facebook.react.bridge.ReadableMap
import com.google.gson.JsonParser
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import rnhost.Js
import rnhost.JsPromise

/** Live order tracking against the backend stand-in (system property backend.url). */
@RunWith(RobolectricTestRunner::class)
class LiveActivityTest {
    companion object {
        /**
         * One server shared by every test; each test places its own order, so one test's status
         * changes touch only its own id.
         */
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            server = BackendServer.start()
            // Set before any test runs, so every handler request in the class goes to this server.
            System.setProperty("backend.url", server.url)
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            System.clearProperty("backend.url")
            server.stop()
        }
    }

    private val app: Context = RuntimeEnvironment.getApplication().also {
        // A device always has one; the handlers send it with each request.
        Settings.Secure.putString(it.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
    }
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** Signs the seeded user in, fills a cart and places a cash order, as the SDK does; its id. */
    private fun placeOrder(): Int {
        val http = OkHttpClient()
        // Each post parses the whole response body as a JSON object; an empty or non-JSON body
        // fails the test at this point.
        fun post(path: String, body: RequestBody, auth: String) = JsonParser.parseString(http.newCall(
            Request.Builder().url(server.url + path).header("Authorization", auth).post(body).build()).execute().body!!.string()).asJsonObject
        fun json(s: String) = s.toRequestBody("application/json".toMediaType())
        // Password grant for the seeded user, with the client credential in the Basic header.
        val token = post("/oauth/token", FormBody.Builder().add("grant_type", "password").add("username", "500000001")
            .add("password", "secret123").build(), "Basic YXBwOmFwcA==")["access_token"].asString
        // Three of item 101-2-1 from branch 1011; the returned cart id is what the place call
        // orders.
        val cart = post("/new-order/api/v5/cart/create", json("""{"branchId":"1011","menuItems":[{"itemId":"101-2-1","quantity":3}]}"""),
            "Bearer $token")["cartId"].asString
        // The order id comes back as a number and is used as text in requests, links and map keys.
        return post("/new-order/api/v5/order/place", json("""{"cartId":"$cart"}"""), "Bearer $token")["orderId"].asInt
    }

    private fun trackingService(): ServiceController<LiveActivityService> {
        // Only created here; each test delivers the start command it needs.
        val controller = Robolectric.buildService(LiveActivityService::class.java).create()
        // Routes any bind to LiveActivityService to this instance, so JS and the test both see the
        // object whose map and notifications are checked.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(app, LiveActivityService::class.java), controller.get().onBind(null))
        return controller
    }

    /**
     * Registered before tracking starts so the first update is not missed; orders are appended in
     * arrival order.
     */
    private fun broadcasts(): MutableList<SharableOrder> {
        val got = mutableListOf<SharableOrder>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // The extra must be present; a broadcast without it fails the test.
                got += intent.getParcelableExtra(LiveActivityService.EXTRA_SHAREABLE_ORDER, SharableOrder::class.java)!!
            }
        }, IntentFilter(LiveActivityService.ACTION_ALL_GLYPH_ORDER_DATA_UPDATE))
        return got
    }

    @Test
    fun startTrackingPollsTheFoodOrderIntoItsNotification() {
        val id = placeOrder()
        val service = trackingService()
        val progress = broadcasts()
        val js = hostContext(LiveActivityReactPackage())
        val started = JsPromise()
        Js.call(js, "LiveActivityManager", "startTracking", mapOf("orderId" to "$id", "marketPlace" to "food"), started)
        // startTracking resolves once it has asked for the service, before the service has done
        // any work.
        assertEquals("started", started.value)
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records started services without running them, so the recorded intent is
        // replayed as the built service's start command.
        service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService).startCommand(0, 1)

        // Waits both for the first broadcast and for a notification whose tap opens a link ending
        // in this order's id.
        assertTrue(idleUntil { progress.isNotEmpty() && notifications.getNotification(10001)?.contentIntent
            ?.let { shadowOf(it).savedIntent.dataString }?.endsWith("/$id") == true })
        // A newly placed food order reports PENDING at progress 5 under notification id 10001.
        assertEquals(SharableOrder("$id", "food", "PENDING", 10001, 5), progress[0])
        val shown = notifications.getNotification(10001)
        // bigContentView is the expanded RemoteViews; applying it into a throwaway parent makes
        // its texts readable.
        val expanded = shown.bigContentView.apply(app, FrameLayout(app))
        assertEquals("Burger Yard", expanded.findViewById<TextView>(R.id.textview_subtitle)!!.text.toString())
        assertEquals("Waiting for the restaurant", expanded.findViewById<TextView>(R.id.textview_status)!!.text.toString())
        assertEquals("shopapp://food.shop.example/orders/tracking/$id", shadowOf(shown.contentIntent).savedIntent.dataString)
        // The service must have moved to the foreground with a notification.
        assertTrue(shadowOf(service.get()).lastForegroundNotification != null)

        val orders = JsPromise()
        Js.call(js, "LiveActivityManager", "getAvailableOrders", orders)
        // Orders reach JS keyed as marketplace-id, here food followed by the order id.
        val order = (orders.value as ReadableMap).getMap("food-$id")!!
        // PENDING reaches JS as status 0.
        assertEquals(listOf("$id", "food", 0, 10001, 5), listOf(order.getString("orderId"), order.getString("marketPlace"),
            order.getInt("status"), order.getInt("notificationId"), order.getInt("progress")))
        service.destroy()
    }

    @Test
    fun finishedOrderEndsTrackingAndStopsTheService() {
        val id = placeOrder()
        // Put in status D before tracking, so the first fetch already sees a state the food
        // handler reports at progress 100.
        server.setOrderStatus(id, "D")
        val service = trackingService()
        val progress = broadcasts()
        // EXTRA_PROPERTIES holds a Bundle with orderId and marketPlace, the two values the service
        // reads to pick an order and its handler.
        service.withIntent(Intent(app, LiveActivityService::class.java).putExtra(LiveActivityController.EXTRA_PROPERTIES,
            android.os.Bundle().apply { putString("orderId", "$id"); putString("marketPlace", "food") })).startCommand(0, 1)
        assertTrue(idleUntil { progress.isNotEmpty() })
        assertEquals(100, progress[0].progress)
        // The real-time pause lets the finishing work reach the main looper; four seconds of
        // looper time then run what the service queued there, including the removal and self-stop
        // checked below.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(service.get().mOrderProcessingMap.isEmpty())
        // Finishing removes the order's notification as well as its map entry.
        assertNull(notifications.getNotification(10001))
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun requestsWithoutOrderOrKnownMarketplaceTrackNothing() {
        val service = trackingService()
        // An empty orderId and an unknown marketplace must each be ignored.
        for ((orderId, market) in listOf("" to "food", "77" to "books")) {
            service.withIntent(Intent(app, LiveActivityService::class.java).putExtra(LiveActivityController.EXTRA_PROPERTIES,
                android.os.Bundle().apply { putString("orderId", orderId); putString("marketPlace", market) })).startCommand(0, 1)
        }
        assertTrue(service.get().mOrderProcessingMap.isEmpty())
        // With nothing tracked, the service stops itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        // Only the foreground placeholder is shown.
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test
    fun handlersReadTheirMarketplacesPayloads() = runBlocking {
        val id = placeOrder()
        val nowNow = NowNowMarketPlaceHandler()
        val live = nowNow.fetchOrderStatus(app, "$id")
        // A freshly placed order reads as 10 in the nownow handler.
        assertEquals(10, nowNow.getProgress("$id", live))
        assertFalse(nowNow.isFinished("$id", live))
        // The nownow link is the backend url followed by /orders/ and the id.
        assertEquals("${server.url}/orders/$id", shadowOf(nowNow.getPendingIntent(app, "$id", live)).savedIntent.dataString)
        // With no status there is nothing to link to, so no intent.
        assertNull(nowNow.getPendingIntent(app, "$id", null))

        val mall = SuperMallMarketPlaceHandler()
        // The mall response lists orders, and the one just placed is among them.
        val toasts = mall.fetchOrderStatus(app, "$id")!!
        assertFalse(mall.isFinished("$id", toasts))
        // An order the response does not list counts as finished, with the fallback progress.
        assertTrue(mall.isFinished("999999", toasts))
        assertEquals(3, mall.getProgress("999999", toasts))
        assertNull(mall.getPendingIntent(app, "999999", toasts))

        // Moving the order to D makes both handlers report finished on their next fetch.
        server.setOrderStatus(id, "D")
        assertTrue(nowNow.isFinished("$id", nowNow.fetchOrderStatus(app, "$id")))
        assertTrue(mall.isFinished("$id", mall.fetchOrderStatus(app, "$id")!!))

        // An unknown order: food swallows the failure (null), nownow throws it.
        assertNull(FoodMarketPlaceHandler().fetchOrderStatus(app, "424242"))
        // runCatching keeps the thrown IOException as a value so its type can be checked.
        assertTrue(runCatching { nowNow.fetchOrderStatus(app, "424242") }.exceptionOrNull() is IOException)
    }

    @Test
    fun foodProgressFollowsDeliveryTypeAndFinalState() {
        // Only the ratio, delivery type and final and failed flags vary; every other field is
        // fixed.
        fun order(ratio: Float, type: String, final: Boolean = false, failed: Boolean = false) = FoodOrderTrackingInfo(
            "en", "1", "A", "t", "r", ratio, type, false, "pan-frying", null, final, failed, false, "", "")
        val food = FoodMarketPlaceHandler()
        // Delivery maps the ratio onto half the scale, so 0.5 gives 25, while self pickup gives 50
        // for the same ratio.
        assertEquals(25, food.getProgress("1", order(0.5f, "delivery")))
        assertEquals(50, food.getProgress("1", order(0.5f, "self_pickup")))
        // A final order reads 100 whatever its ratio.
        assertEquals(100, food.getProgress("1", order(0.1f, "delivery", final = true)))
        // A failed order counts as finished even at a low ratio.
        assertTrue(food.isFinished("1", order(0.1f, "delivery", failed = true)))
        // Neither final nor failed, so unfinished even at 0.9.
        assertFalse(food.isFinished("1", order(0.9f, "delivery")))
    }
}

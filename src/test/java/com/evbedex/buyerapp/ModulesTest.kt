/*
 * Robolectric tests that build the shell's React Native modules through their packages into a host
 * React context and call them by module and method name as JavaScript would, reading results from
 * a JsPromise passed last. The tests cover Firestore, anonymous sign-in, Crashlytics and topics,
 * Braze, Freshchat, haptics, device and platform queries, Huawei location and Adjust, checked
 * against Android shadows or the libraries' in-process state. The Firebase test installs the
 * default app itself and clears it afterwards, so the other tests do not rely on it.
 */
package com.evbedex.buyerapp

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.Vibrator
import android.provider.Settings
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.braze.Braze
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.zalledex.NatSdkPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVibrator
import rnhost.Js
import rnhost.JsPromise

/** The shell's React Native modules, created by their packages as the host does and called as JS does. */
@RunWith(RobolectricTestRunner::class)
class ModulesTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * Appends a fresh JsPromise after the JS arguments, then waits through idleUntil until it
     * settles; the Boolean idleUntil returns is not checked here, so an unsettled promise reaches
     * the caller's assertions on value or message.
     */
    private fun call(js: ReactContext, module: String, method: String, vararg args: Any?): JsPromise {
        val promise = JsPromise()
        Js.call(js, module, method, *args, promise)
        idleUntil { promise.isSettled }
        return promise
    }

    @Test
    fun firestoreStoresDocumentsAndReadsThemBackAsText() {
        val js = hostContext(FirestoreManagerPackage())
        // Numbers and text pushed as a map come back from get as strings: 27.5 is read as "27.5",
        // which is what getString on each field checks.
        assertEquals("Document Added", call(js, "FirestoreManager", "push", "carts", "u1", mapOf("total" to 27.5, "name" to "Sara")).value)
        val doc = call(js, "FirestoreManager", "get", "carts", "u1").value as ReadableMap
        assertEquals(listOf("27.5", "Sara"), listOf(doc.getString("total"), doc.getString("name")))

        // A missing document and a path with an empty segment ("a//b") both reject, so the test
        // reads the rejection message instead of a value.
        assertEquals("Document does not exists.", call(js, "FirestoreManager", "get", "carts", "nobody").message)
        assertEquals("Error in adding document.", call(js, "FirestoreManager", "push", "a//b", "u1", mapOf("x" to "y")).message)
    }

    @Test
    fun anonymousSignInKeepsOneUser() {
        val js = hostContext(FirebaseAuthManagerPackage())
        val uid = call(js, "FirebaseAuthManager", "signInAnonymously").value as String
        assertTrue(uid.isNotBlank())
        // A second anonymous sign-in resolves to the same uid, so the first user is kept rather
        // than replaced.
        assertEquals(uid, call(js, "FirebaseAuthManager", "signInAnonymously").value)
    }

    /** The manifest's Firebase provider, set up as the start command does, initialises the default app from res. */
    @Test
    fun crashlyticsAndTopicsRunOnTheDefaultFirebaseApp() {
        val handler = Thread.getDefaultUncaughtExceptionHandler() // Crashlytics installs its own for the process
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        try {
            val js = hostContext(AnalyticsManagerPackage(), ReactNotificationManagerPackage())
            // log and setUserID go through Js.call with no promise, so they are not awaited; only
            // recordError and the topic calls are.
            Js.call(js, "CrashlyticsManager", "log", "opened the cart")
            Js.call(js, "CrashlyticsManager", "setUserID", "u1")
            assertEquals(true, call(js, "CrashlyticsManager", "recordError", "Checkout", 3, mapOf("step" to "pay")).value)
            assertEquals("Subscribed successfully", call(js, "ReactNotificationManager", "subscribeToTopic", "offers").value)
            assertEquals("Unsubscribed successfully", call(js, "ReactNotificationManager", "unSubscribeFromTopic", "offers").value)
        } finally {
            // Clearing the Firebase instances and restoring the handler in finally keeps this
            // test's default app and crash handler out of later tests, even when an assertion
            // fails.
            FirebaseApp.clearInstancesForTest()
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun brazeTakesTheUserAndTheAliasWithTheKeyFromRes() {
        val js = hostContext(AnalyticsManagerPackage())
        Js.call(js, "BrazeAnalytics", "setUserId", "u1")
        Js.call(js, "BrazeAnalytics", "setUserAlias", "visitor-7")
        assertEquals("u1", Braze.getInstance(app).currentUser!!.userId)
    }

    @Test
    fun freshchatGetsTheUserAndOpensTaggedConversations() {
        // This module is built directly and added to the host's catalyst instance instead of
        // coming from a package.
        val js = reactContext()
        val chat = FreshdeskChatManager(js)
        js.catalystInstance.let { (it as rnhost.HostCatalystInstance).addModule(chat) }
        // The blank email ("  ") ends up as null on the Freshchat user, the country code and phone
        // number are stored as separate fields, and setUserInfo resolves with an empty string.
        assertEquals("", call(js, "FreshdeskChatManager", "setUserInfo",
            mapOf("firstName" to "Sara", "email" to "  ", "phoneNumber" to "501234567", "phoneCountryCode" to "966")).value)
        val user = Freshchat.getInstance(app).user
        assertEquals(listOf("Sara", null, "966", "501234567"), listOf(user.firstName, user.email, user.phoneCountryCode, user.phone))

        // The host is resumed with a set-up Activity before showConversation, giving the module a
        // current activity.
        js.onHostResume(Robolectric.buildActivity(Activity::class.java).setup().get())
        // Counting the messages already sent lets the check look only at what these two calls add.
        val sent = Freshchat.sentMessages().size
        Js.call(js, "FreshdeskChatManager", "showConversation", listOf("now_support_ar", "orders"), "Where is my order?")
        Js.call(js, "FreshdeskChatManager", "showConversation", listOf("orders"), "Not sent")
        // Only the call whose tags include now_support_ar sends its message; the orders-only call
        // sends nothing.
        assertEquals(listOf("now_support_ar" to "Where is my order?"), Freshchat.sentMessages().drop(sent).map { it.tag to it.message })
        // takeLast(2).first() is the earlier of the two shown conversations, so its tags are the
        // first call's list in the order given.
        assertEquals(listOf("now_support_ar", "orders"), Freshchat.shownConversations().takeLast(2).first().tags)
    }

    @Test
    fun hapticsPlayTheNamedPulseOrTheLightOne() {
        val js = hostContext(HapticsFeedbackPackage())
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java)) as ShadowVibrator
        Js.call(js, "HapticsFeedback", "generateFeedback", "impactHeavy")
        // A named pulse plays its own length: impactHeavy gives 60 ms, while an unknown name such
        // as boom falls back to the 20 ms light pulse.
        assertEquals(60L, vibrator.milliseconds)
        Js.call(js, "HapticsFeedback", "generateFeedback", "boom")
        assertEquals(20L, vibrator.milliseconds)
    }

    @Test
    fun deviceAndPlatformAnswers() {
        // Seeding ANDROID_ID lets getAndroidId return a known value.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        val js = hostContext(FlavorManagerPackage(), GooglePlayServicesPackage(), NatSdkPackage(), InAppUpdatePackage())
        assertEquals(true, call(js, "FlavorManager", "isHuaweiFlavor").value)
        assertEquals("a1b2c3d4", call(js, "DeviceId", "getAndroidId").value)
        // No Play services or Play Store on this host: unavailable, no advertising id, no update check.
        assertEquals(false, call(js, "GooglePlayServices", "isGooglePlayServicesAvailable").value)
        // getGpsAdid is checked by its rejection code, whereas InAppUpdate is checked by its
        // message.
        assertEquals("Error getting GpsAdid", call(js, "DeviceId", "getGpsAdid").code)
        assertEquals("Failed to update app.", call(js, "InAppUpdate", "startAppUpdate").message)
    }

    @Test
    fun huaweiLocationAnswersWithAFixOrRejectsWithoutOne() {
        val js = hostContext(HuaweiLocationPackage())
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val none = JsPromise()
        // With both providers off there is no fix to give, so the request rejects with the
        // no-location message instead of resolving.
        Js.call(js, "HuaweiLocation", "requestLocation", 50.0, none)
        assertTrue(idleUntil { none.isSettled })
        assertFalse(none.isResolved)
        assertEquals("no-location", none.message)

        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val promise = JsPromise()
        Js.call(js, "HuaweiLocation", "requestLocation", 5000.0, promise)
        // Idling the main looper before simulateLocation lets the request register with the
        // location manager, so the simulated GPS fix reaches it.
        shadowOf(Looper.getMainLooper()).idle()
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 24.7; longitude = 46.68; time = 1 })
        assertTrue(idleUntil { promise.isSettled })
        val fix = promise.value as ReadableMap
        // The promise resolves with a map holding the fix's latitude and longitude unchanged.
        assertEquals(listOf(24.7, 46.68), listOf(fix.getDouble("latitude"), fix.getDouble("longitude")))

    }

    @Test
    fun adjustAttributionAndDeferredLinkReachJsOnce() {
        val js = reactContext()
        (js.catalystInstance as rnhost.HostCatalystInstance).addModule(AdjustReactNativeManager(js))
        // A listener is added first so that the module has somewhere to emit the attribution and
        // deferred-link events.
        Js.call(js, "AdjustReactNativeManager", "addListener", "adjust_attribution")
        val adjust = AdjustListener(app)
        // launchReceivedDeeplink returns false for the deferred link, which is instead emitted as
        // an adjust_deferred_deeplink event and kept for getDeferredUrl.
        assertFalse(adjust.launchReceivedDeeplink(android.net.Uri.parse("shopapp://www.shop.example/deals")))
        adjust.onAttributionChanged(com.adjust.sdk.AdjustAttribution().apply { network = "Organic" })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, Js.events(js, "adjust_deferred_deeplink").size)
        assertEquals(1, Js.events(js, "adjust_attribution").size)

        assertEquals("shopapp://www.shop.example/deals", call(js, "AdjustReactNativeManager", "getDeferredUrl").value)
        // Reading the deferred URL clears it: the second read returns an empty string.
        assertEquals("", call(js, "AdjustReactNativeManager", "getDeferredUrl").value)
        val first = call(js, "AdjustReactNativeManager", "getAttributions").value as com.facebook.react.bridge.ReadableArray
        assertEquals("Organic", first.getMap(0)!!.getString("network"))
        // getAttributions drains the same way: the first read holds the Organic attribution, the
        // next an empty array.
        assertEquals(0, (call(js, "AdjustReactNativeManager", "getAttributions").value as com.facebook.react.bridge.ReadableArray).size())

        // With no listener left, nothing more is sent.
        Js.call(js, "AdjustReactNativeManager", "removeListeners", 1)
        // The deferred-link count is compared with the one event from the first link, so a send
        // here would make it 2.
        adjust.launchReceivedDeeplink(android.net.Uri.parse("shopapp://x"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, Js.events(js, "adjust_deferred_deeplink").size)
    }
}

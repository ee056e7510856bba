/*
 * Exercises the push and reminder path under Robolectric. CartNotificationManager turns a reminder
 * into an AlarmManager alarm whose PendingIntent targets NotificationPublisher.
 * NotificationPublisher turns an intent's extras into a posted notification.
 * NoonFirebaseMessagingService turns incoming data messages either into broadcasts to that
 * publisher or into notifications found by their text. The system-facing checks read the shadowed
 * AlarmManager, NotificationManager and the application's broadcast list, so they see what the
 * code handed to the platform. The token and topic checks instead capture what
 * ReactNotificationManager resolved or rejected through a JsPromise.
 */
package com.evbedex.buyerapp

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rnhost.JsPromise

@RunWith(RobolectricTestRunner::class)
class PushAndReminderTest {
    /**
     * The Robolectric application; reactContext() is built on the same instance, so the system
     * services the modules reach are the ones whose shadows are read here.
     */
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use takes the shadow of the NotificationManager
     * as it is at that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun cartReminderIsScheduledForItsTimeAndRemoved() {
        val module = CartNotificationManager(reactContext())
        module.scheduleNotification(7, "Your cart misses you", "2030-01-02 10:30:00", "Cart")
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.nextScheduledAlarm
        assertNotNull(alarm)
        // The expected millis come from parsing the same text with the same pattern in the JVM
        // default zone, so the alarm must be set for that local time.
        assertEquals(java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2030-01-02 10:30:00")!!.time, alarm!!.triggerAtTime)
        // savedIntent is the intent the alarm's PendingIntent wraps, that is, what is delivered
        // when it fires.
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(NotificationPublisher::class.java.name, intent.component!!.className)
        // The screen name passed last must come out as a url extra pointing at the cart deep link.
        assertEquals("shopapp://www.shop.example/cart", intent.getStringExtra("url"))

        // Removing by the same id must cancel the alarm, leaving nothing scheduled.
        module.removeNotification(7)
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun malformedReminderTimeSetsNoAlarm() {
        // A time that does not fit the pattern must neither throw out of the call nor schedule
        // anything.
        CartNotificationManager(reactContext()).scheduleNotification(8, "m", "tomorrow", "t")
        assertNull(shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm)
    }

    @Test
    fun publisherPostsNotificationOpeningTheUrl() {
        // onReceive is called directly with the extras an alarm would carry; notificationId is the
        // id the notification is posted under.
        NotificationPublisher().onReceive(app, Intent().putExtra("notificationId", 42)
            .putExtra("title", "Order").putExtra("message", "On the way").putExtra("url", "shopapp://www.shop.example/orders/1"))
        val posted = notifications.getNotification(42)
        assertNotNull(posted)
        // Tapping must open a VIEW intent whose data is exactly the url extra.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, opens.action)
        assertEquals("shopapp://www.shop.example/orders/1", opens.dataString)

        // With no title and no url the publisher still posts, and the tap falls back to the site's
        // https home.
        NotificationPublisher().onReceive(app, Intent().putExtra("notificationId", 43).putExtra("message", "x"))
        assertEquals("https://www.shop.example", shadowOf(notifications.getNotification(43).contentIntent).savedIntent.dataString)
    }

    @Test
    fun publisherStillPostsWhenTheImageCannotBeFetched() {
        NotificationPublisher().onReceive(app, Intent().putExtra("notificationId", 44)
            .putExtra("title", "Deal").putExtra("message", "50% off").putExtra("imageUrl", "no address"))
        // Posting happens after the image attempt rather than within onReceive, so the test polls
        // the main looper until notification 44 exists; an unusable imageUrl must not stop it.
        assertTrue(idleUntil { notifications.getNotification(44) != null })
        // android.text is the notification's body extra; the message must survive the failed
        // fetch.
        assertEquals("50% off", notifications.getNotification(44).extras.getString("android.text"))
    }

    @Test
    fun messagingServiceTurnsPushesIntoNotifications() {
        val service = Robolectric.setupService(NoonFirebaseMessagingService::class.java)
        // An in_house message carries its deep link under the key URL.
        service.onMessageReceived(RemoteMessage.Builder("x@fcm").setData(mapOf(
            "type" to "in_house", "title" to "Deal", "body" to "50% off", "URL" to "shopapp://www.shop.example/deals")).build())
        // This message has no url of its own; the publisher receives one built as a chat deep link
        // carrying its channel_id as channelId.
        service.onMessageReceived(RemoteMessage.Builder("x@fcm").setData(mapOf(
            "source" to "freshchat_user", "body" to "Agent replied", "channel_id" to "9")).build())
        // A marketing message must lead to no publisher broadcast, which is why only two urls are
        // expected.
        service.onMessageReceived(RemoteMessage.Builder("x@fcm").setData(mapOf("type" to "marketing", "title" to "ignored")).build())
        // Only broadcasts addressed to NotificationPublisher count, and sorting removes any
        // dependence on the order they were sent in.
        val sent = shadowOf(app as android.app.Application).broadcastIntents
            .filter { it.component?.className == NotificationPublisher::class.java.name }
        assertEquals(listOf("shopapp://www.shop.example/deals", "shopapp://www.shop.example/freshdesk-chat?channelId=9"),
            sent.mapNotNull { it.getStringExtra("url") }.sorted())

        // This message is checked by the notification it leaves, found by its text, rather than by
        // a publisher broadcast.
        service.onMessageReceived(RemoteMessage.Builder("x@fcm").setData(mapOf(
            "push_from" to "salesiq", "title" to "SalesIQ", "message" to "Hello")).build())
        assertTrue(notifications.allNotifications.any { it.extras.getString("android.text") == "Hello" })
    }

    @Test
    fun newTokenReachesTokenHandlerAndFcmTokenCall() {
        // onNewToken and getFcmToken run on unrelated objects, so the token must be kept where the
        // React module reads it.
        Robolectric.setupService(NoonFirebaseMessagingService::class.java).onNewToken("tok-1")
        val promise = JsPromise()
        ReactNotificationManager(reactContext()).getFcmToken(promise)
        assertEquals("tok-1", promise.value)
    }

    @Test
    fun topicSubscriptionRejectsWithoutFirebase() {
        val promise = JsPromise()
        // With no Firebase app set up in the test, subscribing fails and the promise is rejected
        // with this fixed message.
        ReactNotificationManager(reactContext()).subscribeToTopic("offers", promise)
        assertTrue(promise.isRejected)
        assertEquals("Subscribe from topic failed", promise.throwable!!.message)
    }
}

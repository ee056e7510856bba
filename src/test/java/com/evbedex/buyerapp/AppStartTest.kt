package com.evbedex.buyerapp

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import com.evbedex.buyerapp.nativemodules.fendevik.FendevikViewManager
import com.freshchat.consumer.sdk.Freshchat
import net.fendevik.noon.sdk.presentation.ui.FendevikSdkFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 1: the app's start — MainApplication, the launcher MainActivity, the host and FendevikView with the SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AppStartTest {

    @Test
    fun launcherStartsTheHostAndShowsTheSdkInFendevikView() {
        val link = "shopapp://food.shop.example/orders/tracking/50001"
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val host = (RuntimeEnvironment.getApplication() as MainApplication).reactNativeHost.reactInstanceManager
        assertTrue(idleUntil { activity.supportFragmentManager.fragments.any { it is FendevikSdkFragment } })

        // The launch link is kept for ReactApp.getURL; the push channel and Freshchat are set up.
        assertEquals(link, MainApplication.URL)
        val channel = activity.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("CHANNEL")
        assertEquals(activity.getString(R.string.channel_name), channel.name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertNotNull(Freshchat.getInstance(activity).config)

        // getPackages(): autolinked, manual and flavor packages all reach the bridge.
        val bridge = host.currentReactContext!!.catalystInstance
        for (name in listOf("ReactApp", "Notification", "FendevikModule", "LiveActivityManager", "DeviceId", "HuaweiLocation", "RNZohoSalesIQ")) {
            assertNotNull(name, bridge.getNativeModule(name))
        }
        assertNotNull(FendevikViewManager.activeInstance)
    }
}

package com.evbedex.buyerapp

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.startup.InitializationProvider
import backend.BackendServer
import com.evbedex.buyerapp.nativemodules.fendevik.FendevikViewManager
import com.freshchat.consumer.sdk.Freshchat
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.feature.stopAmplitudeClients
import net.fendevik.noon.sdk.presentation.ui.FendevikSdkFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import rnhost.HostUIManagerModule
import java.util.concurrent.TimeUnit

/** The app's start — MainApplication, the launcher MainActivity, the host and FendevikView with the SDK, and the feature flags it fetches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AppStartTest {
    private lateinit var server: BackendServer
    private var launcher: ActivityController<MainActivity>? = null

    /** The backend stand-in answers the SDK; App Startup's provider runs as Android runs it at start
     * (Robolectric leaves the manifest's providers to the test): FeatureMainInitializer starts Koin.
     * React Native posts a frame callback every frame while resumed; Robolectric's unpaused
     * choreographer advances the clock at each, so frames run only when the test lets time pass. */
    @Before
    fun startBackendAndAppStartup() {
        ShadowChoreographer.setPaused(true)
        server = BackendServer.start()
        System.setProperty("backend.url", server.url)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${RuntimeEnvironment.getApplication().packageName}.androidx-startup")
    }

    @After
    fun stopBackend() {
        // Unmounts FendevikView as a reload does, so no view manager stays active for the next test.
        (RuntimeEnvironment.getApplication() as MainApplication).reactNativeHost.reactInstanceManager.currentReactContext
            ?.getNativeModule(HostUIManagerModule::class.java)?.removeAllRootViews()
        // The launcher's compositions end, and Compose's last queued frames run before the looper is
        // reset: dropped, they would leave Compose's main dispatcher waiting for them in the tests after.
        launcher?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        System.clearProperty("backend.url")
        server.stop()
        stopAmplitudeClients()
        stopKoin() // App Startup started it; the next test starts its own, as a new process would

    }

    @Test
    fun launcherStartsTheHostAndShowsTheSdkInFendevikView() {
        val link = "shopapp://food.shop.example/orders/tracking/50001"
        launcher = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        val activity = launcher!!.get()
        val host = (RuntimeEnvironment.getApplication() as MainApplication).reactNativeHost.reactInstanceManager
        assertTrue(framesUntil { activity.supportFragmentManager.fragments.any { it is FendevikSdkFragment } })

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

        // The flags reach the app from its start (App Startup runs once a JVM, so here): FeatureMainInitializer's
        // fetch goes through the Experiment client to backend.url and stores the served variants; the main
        // screen, reading a flag after it, shows the Bites tab.
        val flags = GlobalContext.get().get<FendevikFeatureFlags>()
        assertTrue(framesUntil { flags.isBitesTabEnabled() == true })
        assertEquals(true, flags.isMyCouponsEnabled())
        assertEquals(true, flags.isDiscountCouponEnabled())
        assertEquals(false, flags.isExploreEnabled()) // no built code reads it: served off
        assertTrue(framesUntil { "Bites" in texts(activity.window.decorView) })
    }
}

package net.fendevik.noon.sdk

import android.app.Application
import backend.BackendServer
import com.evbedex.buyerapp.framesUntil
import com.evbedex.buyerapp.texts
import net.fendevik.feature.main.mainModules
import net.fendevik.feature.runQueuedMainWork
import net.fendevik.feature.stopAmplitudeClients
import net.fendevik.noon.sdk.presentation.initializer.NoonSdkInitializer
import net.fendevik.noon.sdk.presentation.sdkManager.FendevikNoonSdkBuilder
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.callbacks.NoonHostCallbacks
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.NoonHostAddress
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.NoonHostOrder
import net.fendevik.noon.sdk.presentation.ui.FendevikSdkActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The SDK's own activity, started as the manifest declares it, after what App Startup's initializers set up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FendevikSdkActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true) // the home animates every frame: frames run as the test lets time pass
        server = BackendServer.start()
        System.setProperty("backend.url", server.url)
        // What FeatureMainInitializer starts (its WorkManager factory aside: WorkManager starts once a process)
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(mainModules) }
        NoonSdkInitializer().create(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        runQueuedMainWork()
        stopAmplitudeClients()
        stopKoin()
        server.stop()
        System.clearProperty("backend.url")
    }

    /** A host app builds the SDK with its callbacks and address, then opens the SDK's activity. */
    @Test
    fun startsAndShowsTheSdkHome() {
        val home = NoonHostAddress(24.6958, 46.6848, NoonHostAddress.AddressData(addressTitle = "Home"))
        FendevikNoonSdkBuilder.Builder(object : NoonHostCallbacks {
            override suspend fun getSelectedAddress(requireAddress: Boolean) = home
            override fun doLogin(forceLogin: Boolean) {}
            override fun onScrolledToTop(isScrolledToTop: Boolean) {}
            override fun trackHomePage(isVisible: Boolean) {}
            override fun onOrderSuccess(order: NoonHostOrder) {}
        }, home).build()
        val activity = Robolectric.buildActivity(FendevikSdkActivity::class.java).setup()
        assertTrue(framesUntil { "Burger Yard" in texts(activity.get().window.decorView) })
        // Its compositions end, and Compose's last queued frames run before the looper is reset: dropped,
        // they would leave Compose's main dispatcher waiting for them in the tests after.
        activity.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }
}

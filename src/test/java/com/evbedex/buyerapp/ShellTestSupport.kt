package com.evbedex.buyerapp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import net.fendevik.core.navigation.extensions.deepLink.FendevikDeepLinkType
import net.fendevik.core.navigation.extensions.deepLink.FendevikScreensDestinations
import net.fendevik.core.navigation.extensions.deepLink.handleDeepLink
import rnhost.HostCatalystInstance
import rnhost.Js
import rnhost.JsBundle

/** A React context on the stand-in bridge, as the host gives modules, for module tests. */
fun reactContext(): ReactApplicationContext {
    val context = ReactApplicationContext(RuntimeEnvironment.getApplication())
    context.initializeWithInstance(HostCatalystInstance(JsBundle(context)))
    return context
}

/** The React context the host builds from these packages (as from getPackages()), with their modules. */
fun hostContext(vararg packages: ReactPackage): ReactContext {
    val manager = ReactInstanceManager(RuntimeEnvironment.getApplication(), packages.toList())
    manager.createReactContextInBackground()
    shadowOf(Looper.getMainLooper()).idle()
    return manager.currentReactContext!!
}

/** Runs the main looper until [done] holds (work finishing on other threads), at most [millis]. */
fun idleUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    return done()
}

/**
 * For the start command: what the JS bundle (not in the tree) does with a launch link of the SDK's
 * own `?type=` form, as JS calls it: FendevikView's navigateToDeepLink with the payload that
 * FendevikModule reads. Home and other links leave the SDK where it is.
 */
fun openSdkLink(context: ReactContext, link: String) {
    val destination = (handleDeepLink(link) as? FendevikDeepLinkType.Screen)?.destination ?: return
    val payload = when (destination) {
        is FendevikScreensDestinations.RestaurantDetails -> mapOf("type" to "restaurant", "id" to destination.restaurantId.toInt())
        is FendevikScreensDestinations.MenuItemDetails ->
            mapOf("type" to "itemDetails", "restaurantId" to destination.restaurantId, "itemId" to destination.menuItemId)
        is FendevikScreensDestinations.OrderDetails -> mapOf("type" to "order", "orderId" to destination.orderId)
        FendevikScreensDestinations.MyOrders -> mapOf("type" to "ordersRefresh")
        FendevikScreensDestinations.MyCoupons -> mapOf("type" to "myCoupons")
        FendevikScreensDestinations.Home -> return
    }
    val tag = JsBundle.of(context).viewTag(JsBundle.ROOT_VIEW) ?: return
    Js.call(context, "FendevikViewManager", "navigateToDeepLink", tag, payload)
}

/** Lets frames pass (16 ms of the paused clock each) until [done] holds, at most 10 s of them. */
fun framesUntil(done: () -> Boolean): Boolean {
    repeat(625) {
        if (done()) return true
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        Thread.sleep(20) // the host's bridge threads work in real time
    }
    return done()
}

/** The texts of the Compose views under [view], laid out first (Robolectric draws no frames, where Compose places what it only re-placed). */
fun texts(view: View): List<String> {
    if (view is ViewRootForTest) {
        view.measureAndLayoutForTest()
        val all = mutableListOf<String>()
        fun walk(n: SemanticsNode) { n.config.getOrNull(SemanticsProperties.Text)?.forEach { all += it.text }; n.children.forEach { walk(it) } }
        walk(view.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }
    return if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
}

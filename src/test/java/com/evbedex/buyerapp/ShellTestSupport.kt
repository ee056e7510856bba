package com.evbedex.buyerapp

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import rnhost.HostCatalystInstance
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

package com.evbedex.buyerapp

import org.robolectric.RuntimeEnvironment
import com.facebook.react.bridge.ReactApplicationContext
import rnhost.HostCatalystInstance
import rnhost.JsBundle

/** A React context on the stand-in bridge, as the host gives modules, for module tests. */
fun reactContext(): ReactApplicationContext {
    val context = ReactApplicationContext(RuntimeEnvironment.getApplication())
    context.initializeWithInstance(HostCatalystInstance(JsBundle(context)))
    return context
}

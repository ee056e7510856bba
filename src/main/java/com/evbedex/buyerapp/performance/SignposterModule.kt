/*
 * Exposes the Signposter calls to React Native JavaScript, with each bridge method passing its
 * message string unchanged to the singleton.
 */
package com.evbedex.buyerapp.performance

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class SignposterModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(
    reactContext
) {
    override fun getName(): String {
        // JavaScript finds the module by this exact string, so renaming it breaks callers on the
        // JS side.
        return "SignposterModule"
    }

    @ReactMethod
    fun begin(message: String) {
        Signposter.begin(message)
    }

    @ReactMethod
    fun end(message: String) {
        Signposter.end(message)
    }

    @ReactMethod
    fun emit(message: String) {
        Signposter.emit(message)
    }
}

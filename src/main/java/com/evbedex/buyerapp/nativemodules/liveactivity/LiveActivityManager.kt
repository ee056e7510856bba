/*
 * Bridges React Native calls to `LiveActivityController`, resolving or rejecting a JavaScript
 * promise for each call. One controller lives for the life of the module, and it is unbound when
 * the React instance is destroyed.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.evbedex.buyerapp.NoonUtils

class LiveActivityManager(context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {
    private val activityController: LiveActivityController = LiveActivityController(context)

    companion object {
        const val NAME: String = "LiveActivityManager"
    }

    @ReactMethod
    fun startTracking(properties: ReadableMap, promise: Promise) {
        try {
            // `NoonUtils.toBundle` converts the JavaScript map into the Bundle that the service
            // reads under `EXTRA_PROPERTIES`.
            this.activityController.startTracking(NoonUtils.toBundle(properties))
            // The promise resolves once the start request has been sent, not once the service has
            // accepted the order.
            promise.resolve("started")
        } catch (e: Exception) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun getAvailableOrders(promise: Promise) {
        try {
            promise.resolve(activityController.getAvailableOrders())
        } catch (e: Exception) {
            promise.reject(e)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        this.activityController.stopAllTracking()
    }

    override fun getName(): String {
        return NAME
    }
}

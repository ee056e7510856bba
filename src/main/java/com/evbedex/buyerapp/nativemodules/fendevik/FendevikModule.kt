package com.evbedex.buyerapp.nativemodules.fendevik

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import java.time.Instant
import java.util.concurrent.CancellationException
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.FendevikDestination
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.NoonHostAddress

// Singleton to hold React Context and module instance
object FendevikModule {
    @Volatile
    var reactContext: ReactApplicationContext? = null
    
    @Volatile
    var moduleInstance: FendevikModuleReactNative? = null

    /**
     * These hold values that arrived while FendevikViewManager.activeInstance was null.
     */
    @Volatile
    var cachedAddress: NoonHostAddress? = null
    @Volatile
    var cachedLocale: String? = null

    /**
     * Each attempt builds its own map from paramsBuilder, so the builder may run twice. The
     * fallback runs only when no module instance is registered or emitEvent itself throws.
     */
    private fun emitEventInternal(eventName: String, paramsBuilder: (WritableMap) -> Unit) {
        // Try primary approach using module instance
        moduleInstance?.let { module ->
            try {
                module.emitEvent(eventName, Arguments.createMap().also(paramsBuilder))
                return
            } catch (e: Exception) {
                // Fall through to fallback
            }
        }
        
        // Fallback approach using reactContext on UI thread
        reactContext?.let { context ->
            try {
                UiThreadUtil.runOnUiThread {
                    try {
                        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                            .emit(eventName, Arguments.createMap().also(paramsBuilder))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun emitLoginRequested(forceLogin: Boolean) = emitEventInternal("FendevikLoginRequested") {
        it.putBoolean("forceLogin", forceLogin)
    }

    fun emitGetAddressRequested(requireAddress: Boolean) = emitEventInternal("FendevikGetAddressRequested") {
        it.putBoolean("requireAddress", requireAddress)
    }

    fun emitOrderSuccess(orderId: String) = emitEventInternal("FendevikOrderSuccess") {
        it.putString("orderId", orderId)
    }

    fun emitHomePageChanged(isVisible: Boolean) = emitEventInternal("FendevikHomePageChanged") {
        it.putBoolean("isVisible", isVisible)
        // isHome always carries the same value as isVisible, so listeners reading either key get
        // the same result.
        it.putBoolean("isHome", isVisible)
    }

    fun emitScrollToTop(isScrolledToTop: Boolean) = emitEventInternal("FendevikScrollToTop") {
        it.putBoolean("isScrolledToTop", isScrolledToTop)
    }
    
    fun emitError(context: String, error: Throwable) = emitEventInternal("FendevikError") {
        val errorType = when {
            // The class-name test comes first, so a CancellationException whose class name
            // contains "fendevik" is typed "sdk".
            error.javaClass.name.contains("fendevik", ignoreCase = true) -> "sdk"
            error is CancellationException -> "cancellation"
            else -> "unknown"
        }
        
        it.putString("message", error.message ?: "Unknown Fendevik Error")
        // Keeps only the first 200 characters of the stack trace text.
        it.putString("stack", error.stackTraceToString().take(200)) // Limit stack trace length
        it.putString("context", context)
        it.putString("type", errorType)
        it.putString("timestamp", Instant.now().toString())
    }

    fun convertPayloadToDestination(payload: ReadableMap): FendevikDestination? {
        // A payload without a type, or with an unrecognised type, yields no destination.
        val type = payload.getString("type") ?: return null
        return when (type) {
            "restaurant" -> {
                // The id is read as a number and passed on as its decimal string, e.g. 42 becomes
                // "42".
                val restaurantId = payload.getInt("id")
                FendevikDestination.RestaurantDetails(restaurantId.toString())
            }
            "ordersRefresh" -> FendevikDestination.MyOrders
            "myCoupons" -> FendevikDestination.MyCoupons
            "order" -> {
                val orderId = payload.getString("orderId")
                if (orderId != null) FendevikDestination.OrderDetails(orderId) else null
            }
            "itemDetails" -> {
                val restaurantId = payload.getString("restaurantId")
                val itemId = payload.getString("itemId")
                if (restaurantId != null && itemId != null) {
                    FendevikDestination.MenuItemDetails(restaurantId, itemId)
                } else null
            }
            else -> null
        }
    }
    
    /**
     * Checks if an exception or any of its causes is related to the Fendevik SDK
     * by examining the class name, the message and the stack trace
     */
    fun isFendevikRelated(error: Throwable?): Boolean {
        // Walks the cause chain, so a Fendevik match on any nested cause counts. Class name and
        // message match "Fendevik" in any case, but stack frames must contain "net.fendevik".
        var current = error
        while (current != null) {
            val className = current.javaClass.name
            val stackTrace = current.stackTrace
            
            // Check class name
            if (className.contains("Fendevik", ignoreCase = true)) {
                return true
            }
            
            // Check message
            val message = current.message ?: ""
            if (message.contains("Fendevik", ignoreCase = true)) {
                return true
            }
            
            // Check stack trace for Fendevik-related classes
            if (stackTrace.any { frame -> 
                frame.className.contains("net.fendevik", ignoreCase = true)
            }) {
                return true
            }
            
            // Move to the cause
            current = current.cause
        }
        return false
    }
}

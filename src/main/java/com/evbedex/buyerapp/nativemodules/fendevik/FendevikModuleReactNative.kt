package com.evbedex.buyerapp.nativemodules.fendevik

import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.NoonHostAddress

class FendevikModuleReactNative(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * ReactNative module that bridges Fendevik SDK events into JavaScript.
     * Provides a single place to register, store and access the React context across the app.
     */

    override fun getName(): String = "FendevikModule"

    /**
     * Every new instance replaces the singleton's context and instance, so the most recently
     * created module wins.
     */
    init {
        setupGlobalExceptionHandler()
        FendevikModule.reactContext = reactContext
        FendevikModule.moduleInstance = this
    }

    /**
     * Emits an event to the JS side on the UI thread; failures are reported through [FendevikModule.emitError].
     */
    fun emitEvent(eventName: String, params: WritableMap?) {
        // The emit is posted to the UI thread. Failures from the emit inside the post are caught
        // by the inner handler, and failures while posting are caught by the outer one.
        try {
            UiThreadUtil.runOnUiThread {
                try {
                    reactApplicationContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                        .emit(eventName, params)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FendevikModule.emitError("emitEvent-inner", e)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FendevikModule.emitError("emitEvent-outer", e)
        }
    }

    /**
     * Safely updates location info in the Fendevik view, or caches it until the view is ready.
     */
    @ReactMethod
    fun updateLocationFromNative(
        lat: Double,
        lng: Double,
        addressData: ReadableMap
    ) {
        // The address is cached only when no view is active. With an active view, only lat, lng
        // and the title are forwarded, and the cache keeps its previous value.
        UiThreadUtil.runOnUiThread {
            try {
                val address = parseAddressFromReadableMap(lat, lng, addressData)
                val activeInstance = FendevikViewManager.activeInstance
                if (activeInstance == null) {
                    FendevikModule.cachedAddress = address
                } else {
                    // Street address and area are parsed here but not forwarded; the view receives
                    // only the title.
                    activeInstance.provideAddress(
                        lat, lng, addressData.getString("addressTitle") ?: ""
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FendevikModule.emitError("updateLocationFromNative", e)
            }
        }
    }

    @ReactMethod
    fun provideLogoutResult(success: Boolean) {
        UiThreadUtil.runOnUiThread {
            try {
                // Directly communicate with the view manager
                withActiveInstance {
                    it.provideLogoutResult(success)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FendevikModule.emitError("provideLogoutResult", e)
            }
        }
    }

    @ReactMethod
    fun provideLoginToken(token: String?) {
        UiThreadUtil.runOnUiThread {
            try {
                // Directly communicate with the view manager
                withActiveInstance {
                    it.provideLoginToken(token)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FendevikModule.emitError("provideLoginToken", e)
            }
        }
    }

    @ReactMethod
    fun doLogout() {
        UiThreadUtil.runOnUiThread {
            try {
                // Directly communicate with the view manager
                withActiveInstance {
                    it.doLogout()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FendevikModule.emitError("doLogout", e)
            }
        }
    }

    @ReactMethod
    fun provideAddress(
        lat: Double,
        lng: Double,
        addressData: ReadableMap
    ) {
        // Unlike the other methods, this one runs on the calling thread and has no try/catch, so
        // parse or forwarding exceptions propagate to the caller.
        val address = parseAddressFromReadableMap(lat, lng, addressData)
        val activeInstance = FendevikViewManager.activeInstance
        // Always cache the latest address, then forward it if the view is active
        FendevikModule.cachedAddress = address
        if (activeInstance != null) {
            val addressTitle = addressData.getString("addressTitle") ?: ""
            activeInstance.provideAddress(lat, lng, addressTitle)
        }
    }

    @ReactMethod
    fun updateLocale(locale: String) {
        // A locale sent before a view exists is cached instead of dropped.
        UiThreadUtil.runOnUiThread {
            try {
                // If the view isn't ready yet, cache the locale similar to address caching
                withActiveInstance(
                    onNull = {
                        FendevikModule.cachedLocale = locale
                    }
                ) {
                    it.updateLocale(locale)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FendevikModule.emitError("updateLocale", e)
            }
        }
    }

    @ReactMethod
    fun hostVerticalSwitched(isFendevikVisible: Boolean) {
        UiThreadUtil.runOnUiThread {
            try {
                // Directly communicate with the view manager
                withActiveInstance {
                    it.hostVerticalSwitched(isFendevikVisible)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FendevikModule.emitError("hostVerticalSwitched", e)
            }
        }
    }
    
    /**
     * Being inline, both lambdas run inside the caller's try block, so their exceptions reach the
     * caller's catch. The default onNull does nothing, so commands other than updateLocale are
     * dropped while no view is active.
     */
    private inline fun withActiveInstance(onNull: () -> Unit = {}, onFound: (FendevikViewManager) -> Unit) {
        val instance = FendevikViewManager.activeInstance
        if (instance != null) {
            onFound(instance)
        } else {
            // Possibly store data in cache until the instance is ready
            onNull()
        }
    }

    /**
     * Global helpers
     */
    companion object {
        @Volatile
        private var isExceptionHandlerSet = false
        @Volatile
        private var defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null

        /**
         * Sets up global crash handler for Fendevik SDK-related errors.
         * Fendevik-related uncaught exceptions are emitted to JS; those on the main thread and all others
         * go to the previous handler.
         */
        private fun setupGlobalExceptionHandler() {
            // Guarded by the companion lock and a flag so the handler is installed at most once
            // per process. A second install would capture this handler as the "previous" one and
            // chain it to itself.
            synchronized(this) {
                if (isExceptionHandlerSet) return

                // Saved before replacement so that non-Fendevik exceptions can still be passed on.
                defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

                Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
                    val message = throwable.message ?: ""
                    val className = throwable.javaClass.name

                    // Fendevik-related exceptions are sent to JS and are passed to the previous
                    // handler only when thrown on the main thread.
                    if (FendevikModule.isFendevikRelated(throwable)) {
                        FendevikModule.emitError("GlobalExceptionHandler/${thread.name}", throwable)
                        if (thread == Looper.getMainLooper().thread) {
                            defaultUncaughtExceptionHandler?.uncaughtException(thread, throwable)
                        }
                    } else {
                        // If there was no previous handler, non-Fendevik exceptions end here without
                        // further handling.
                        defaultUncaughtExceptionHandler?.uncaughtException(thread, throwable)
                    }
                }

                isExceptionHandlerSet = true
            }
        }

        /**
         * Parses [addressData] from React Native map into a [NoonHostAddress] object.
         */
        private fun parseAddressFromReadableMap(
            lat: Double,
            lng: Double,
            addressData: ReadableMap
        ): NoonHostAddress =
            NoonHostAddress(
                latitude = lat,
                longitude = lng,
                addressData = NoonHostAddress.AddressData(
                    addressTitle = addressData.getString("addressTitle") ?: "",
                    streetAddress = addressData.getString("streetAddress") ?: "",
                    area = addressData.getString("area") ?: ""
                )
            )
    }
}

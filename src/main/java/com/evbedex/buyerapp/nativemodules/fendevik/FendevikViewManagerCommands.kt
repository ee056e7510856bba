/*
 * Forwards commands from JavaScript to native views. Each @ReactMethod posts to the UI thread,
 * looks up UIManagerModule, packs its arguments into an array in a fixed order and dispatches a
 * command with the method's own name to the view whose reactTag was passed. If the UIManagerModule
 * lookup returns null, nothing is sent. An Exception or AssertionError during dispatch is caught
 * and the command is dropped without any event or log, so JS never learns of the failure. No state
 * is kept between calls.
 */
package com.evbedex.buyerapp.nativemodules.fendevik

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.uimanager.UIManagerModule

class FendevikViewManagerCommands(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * JS reaches these methods under "FendevikViewManager", which is separate from the
     * "FendevikModule" name that FendevikModuleReactNative registers.
     */
    override fun getName(): String = "FendevikViewManager"

    @ReactMethod
    fun provideAddress(reactTag: Int, lat: Double, lng: Double, address: String) {
        // The work is posted to the UI thread, so it runs after this method has returned and no
        // result or error can reach the JS caller.
        UiThreadUtil.runOnUiThread {
            try {
                reactApplicationContext.getNativeModule(UIManagerModule::class.java)?.let { uiManager ->
                    val commandArgs = Arguments.createArray().apply {
                        pushDouble(lat)
                        pushDouble(lng)
                        pushString(address)
                    }
                    // The command name string matches this method's name.
                    uiManager.dispatchCommand(reactTag, "provideAddress", commandArgs)
                }
            } catch (e: AssertionError) {
                // Ignored; the command is dropped
            } catch (e: Exception) {
                // Ignored; the command is dropped
            }
        }
    }

    @ReactMethod
    fun authenticate(reactTag: Int, token: String) {
        UiThreadUtil.runOnUiThread {
            try {
                reactApplicationContext.getNativeModule(UIManagerModule::class.java)?.let { uiManager ->
                    val commandArgs = Arguments.createArray().apply {
                        // The token is non-null here and is the only argument.
                        pushString(token)
                    }
                    uiManager.dispatchCommand(reactTag, "authenticate", commandArgs)
                }
            } catch (e: AssertionError) {
                // Ignored; the command is dropped
            } catch (e: Exception) {
                // Ignored; the command is dropped
            }
        }
    }

    @ReactMethod
    fun navigateToDeepLink(reactTag: Int, payload: ReadableMap) {
        UiThreadUtil.runOnUiThread {
            try {
                reactApplicationContext.getNativeModule(UIManagerModule::class.java)?.let { uiManager ->
                    val commandArgs = Arguments.createArray().apply {
                        // The payload map is forwarded unchanged as the single argument; no keys
                        // are checked on this side.
                        pushMap(payload)
                    }
                    uiManager.dispatchCommand(reactTag, "navigateToDeepLink", commandArgs)
                }
            } catch (e: AssertionError) {
                // Ignored; the command is dropped
            } catch (e: Exception) {
                // Ignored; the command is dropped
            }
        }
    }

    @ReactMethod
    fun provideLoginToken(reactTag: Int, token: String?) {
        UiThreadUtil.runOnUiThread {
            try {
                reactApplicationContext.getNativeModule(UIManagerModule::class.java)?.let { uiManager ->
                    val commandArgs = Arguments.createArray().apply {
                        // Unlike authenticate, the token may be null, and it is pushed into the
                        // array as it is.
                        pushString(token)
                    }
                    uiManager.dispatchCommand(reactTag, "provideLoginToken", commandArgs)
                }
            } catch (e: AssertionError) {
                // Ignored; the command is dropped
            } catch (e: Exception) {
                // Ignored; the command is dropped
            }
        }
    }

    @ReactMethod
    fun updateLocationFromNative(reactTag: Int, lat: Double, lng: Double, address: String) {
        UiThreadUtil.runOnUiThread {
            try {
                // The argument layout matches provideAddress, but the command is dispatched under
                // a different name.
                reactApplicationContext.getNativeModule(UIManagerModule::class.java)?.let { uiManager ->
                    val commandArgs = Arguments.createArray().apply {
                        pushDouble(lat)
                        pushDouble(lng)
                        pushString(address)
                    }
                    uiManager.dispatchCommand(reactTag, "updateLocationFromNative", commandArgs)
                }
            } catch (e: AssertionError) {
                // Ignored; the command is dropped
            } catch (e: Exception) {
                // Ignored; the command is dropped
            }
        }
    }

    @ReactMethod
    fun provideLogoutResult(reactTag: Int, success: Boolean) {
        UiThreadUtil.runOnUiThread {
            try {
                reactApplicationContext.getNativeModule(UIManagerModule::class.java)?.let { uiManager ->
                    val commandArgs = Arguments.createArray().apply {
                        // The logout outcome is the single boolean argument.
                        pushBoolean(success)
                    }
                    uiManager.dispatchCommand(reactTag, "provideLogoutResult", commandArgs)
                }
            } catch (e: AssertionError) {
                // Ignored; the command is dropped
            } catch (e: Exception) {
                // Ignored; the command is dropped
            }
        }
    }
}

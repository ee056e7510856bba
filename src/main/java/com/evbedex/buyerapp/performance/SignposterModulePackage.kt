/*
 * Supplies one Kotlin-built native module on the React context, and no view managers.
 */
package com.evbedex.buyerapp.performance

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

/**
 * Registers SignposterModule. There are no views.
 */
class SignposterModulePackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // listOf gives a read-only list holding a new SignposterModule per call.
        return listOf(SignposterModule(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<out View, out ReactShadowNode<*>>> {
        // Empty, so nothing is added to React Native's native UI components.
        return emptyList()
    }
}

package com.evbedex.buyerapp.nativemodules.fendevik

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

/**
 * Registers the bridge to the Fendevik SDK: the "FendevikModule" and "FendevikViewManager"
 * modules and the "FendevikView" view manager.
 */
class FendevikPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(FendevikModuleReactNative(reactContext), FendevikViewManagerCommands(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<out View, out ReactShadowNode<*>>> {
        return listOf(FendevikViewManager(reactContext))
    }
}

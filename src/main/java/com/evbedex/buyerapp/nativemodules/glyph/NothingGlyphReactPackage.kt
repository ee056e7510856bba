package com.evbedex.buyerapp.nativemodules.glyph

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

/**
 * Named in MainApplication.getPackages(). The Glyph features of the sources are Android services
 * (GlyphMatrixService, ProgressToyService) and GlyphController, driven by LiveActivityService; no
 * React Native module or view of this package stands in the sources, so it registers none.
 */
class NothingGlyphReactPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return emptyList()
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<out View, out ReactShadowNode<*>>> {
        return emptyList()
    }
}

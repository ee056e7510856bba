/*
 * Supplies exactly one view manager and no native modules to React Native.
 */
package com.evbedex.buyerapp;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers the HapticsView view manager. It provides no native modules.
 */
public class HapticsViewManagerPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Empty module list, so only the view side is registered.
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Unlike the module packages, the view manager is built without the context. There is one
        // new instance per call in an immutable one-element list.
        return Collections.<ViewManager>singletonList(new HapticsViewManager());
    }
}

/*
 * Supplies two native modules, both built on the same React context, and no native views.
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
 * Registers the app-level modules: ReactApp (launch URL, restart) and CacheManager (image cache).
 */
public class ReactAppPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // ReactApp and CacheManager are constructed per call. The explicit <NativeModule> type
        // lets both fit one fixed-size list.
        return Arrays.<NativeModule>asList(new ReactApp(reactContext), new CacheManager(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Empty, so the package adds no native UI components.
        return Collections.emptyList();
    }
}

/*
 * Hands React Native four native modules, each built on the same ReactApplicationContext, and no
 * native views.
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
 * Registers the analytics and attribution modules: Firebase Analytics, Braze, Crashlytics and the
 * Adjust attribution bridge.
 */
public class AnalyticsManagerPackage implements ReactPackage {
    /**
     * Every call constructs fresh module instances, so nothing is shared between two React
     * contexts.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The explicit <NativeModule> type argument makes the list's element type match the
        // declared return type. Arrays.asList gives a fixed-size list.
        return Arrays.<NativeModule>asList(
                new AnalyticsManager(reactContext),
                new BrazeAnalytics(reactContext),
                new CrashlyticsManager(reactContext),
                new AdjustReactNativeManager(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // No view managers, so this package adds no native UI components.
        return Collections.emptyList();
    }
}

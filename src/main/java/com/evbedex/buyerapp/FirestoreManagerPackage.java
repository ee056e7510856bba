/*
 * Supplies one native module constructed with the React context, and no native views.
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
 * Registers FirestoreManager.
 */
public class FirestoreManagerPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A fresh FirestoreManager on each call, wrapped in an immutable one-element list typed as
        // NativeModule.
        return Collections.<NativeModule>singletonList(new FirestoreManager(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Empty, so the package adds no native UI components.
        return Collections.emptyList();
    }
}

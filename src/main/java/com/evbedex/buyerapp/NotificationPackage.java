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
 * Registers the notification modules: Notification (push token) and CartNotificationManager
 * (cart reminder).
 */
public class NotificationPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Both modules are new on every call. The <NativeModule> type argument lets the two
        // classes sit in one fixed-size list.
        return Arrays.<NativeModule>asList(new Notification(reactContext), new CartNotificationManager(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Empty, so the package adds no native UI components.
        return Collections.emptyList();
    }
}

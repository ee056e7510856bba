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
 * Registers the support chat modules: Freshchat and Zendesk Chat.
 */
public class FreshdeskChatManagerPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Both managers are created anew per call. The <NativeModule> type argument lets two
        // different classes share one fixed-size list.
        return Arrays.<NativeModule>asList(new FreshdeskChatManager(reactContext), new ZendeskChatManager(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Empty, so the package adds no native UI components.
        return Collections.emptyList();
    }
}

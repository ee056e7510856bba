// Stand-in for Zoho SalesIQ (the Mobilisten SDK and its React Native library,
// com.zohosalesiq.reactlibrary), which no Maven registry here serves. Only the members the app
// calls; the chat service is out of reach.
package com.zohosalesiq.reactlibrary;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class RNZohoSalesIQPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new RNZohoSalesIQ(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}

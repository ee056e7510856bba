/*
 * Gives React Native one native module, NatSdkModule, built on the app's React context, and no
 * view managers.
 */
package com.zalledex;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * The package of this library (autolinked, see PackageList): registers NatSdkModule ("DeviceId").
 */
public class NatSdkPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a new module bound to the context it is given.
        return Collections.<NativeModule>singletonList(new NatSdkModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // No native views are exported, so the module is the only thing registered.
        return Collections.emptyList();
    }
}

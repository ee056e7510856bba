/*
 * Bridge module whose isHuaweiFlavor resolves true on every call, so JavaScript can tell which
 * build flavor's native code it is running on, without a rejection path.
 */
package com.evbedex.buyerapp;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class FlavorManager extends ReactContextBaseJavaModule {
    public FlavorManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "FlavorManager";
    }

    @ReactMethod
    public void isHuaweiFlavor(Promise promise) {
        promise.resolve(true);
    }
}

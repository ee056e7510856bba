/*
 * Native module that gives JavaScript the push token cached in MainActivity.DEVICE_TOKEN through a
 * promise.
 */
package com.evbedex.buyerapp;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class Notification extends ReactContextBaseJavaModule {
    public Notification(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "Notification";
    }

    @ReactMethod
    public void getDeviceToken(final Promise promise) {
        if (promise == null) {
            return;
        }
        try {
            // Resolves with an empty string when the token fetch has not yet finished or has
            // failed, since the field starts as "".
            promise.resolve(MainActivity.DEVICE_TOKEN);

        } catch (Exception e) {
            if (promise != null) {
                promise.reject(new JSApplicationIllegalArgumentException("Token not found"));
            }
        }
    }
}

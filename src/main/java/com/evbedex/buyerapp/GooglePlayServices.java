/*
 * Bridge module that tells JavaScript whether Google Play services are usable on the device. The
 * promise always resolves and never rejects.
 */
package com.evbedex.buyerapp;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GooglePlayServices extends ReactContextBaseJavaModule {
    private final ReactApplicationContext reactContext;

    public GooglePlayServices(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "GooglePlayServices";
    }

    @ReactMethod
    public void isGooglePlayServicesAvailable(Promise promise) {
        Context context = getReactApplicationContext();
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int availabilityState = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Only ConnectionResult.SUCCESS counts; any other state, such as missing, disabled or
        // needing an update, resolves false.
        if (availabilityState == ConnectionResult.SUCCESS) {
            promise.resolve(true);
        } else {
            promise.resolve(false);
        }
    }
}

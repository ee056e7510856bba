/*
 * Bridges the Adjust data collected by AdjustListener to JavaScript. Its local broadcasts become
 * device events named adjust_attribution and adjust_deferred_deeplink with no payload, and
 * JavaScript then fetches the data through getAttributions or getDeferredUrl, which drain it.
 * Broadcast receivers are registered only while JavaScript holds listeners, tracked by a count
 * that addListener and removeListeners adjust.
 */
package com.evbedex.buyerapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.adjust.nativemodule.AdjustUtil;
import com.adjust.sdk.AdjustAttribution;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.List;

public class AdjustReactNativeManager extends ReactContextBaseJavaModule {

    /**
     * Number of JavaScript subscriptions; receivers are registered when it rises from zero and
     * unregistered when it comes back to exactly zero.
     */
    private int listenerCount = 0;
    /**
     * Field initializers run after the super constructor, so the React context is already set when
     * this line executes.
     */
    LocalBroadcastManager broadcastManager = LocalBroadcastManager
        .getInstance(getReactApplicationContext().getApplicationContext());

    BroadcastReceiver attributionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendEvent(getReactApplicationContext(), "adjust_attribution");
        }
    };

    BroadcastReceiver deferredDeeplinkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendEvent(getReactApplicationContext(), "adjust_deferred_deeplink");
        }
    };

    public AdjustReactNativeManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    private void sendEvent(ReactContext reactContext, String eventName) {
        // The event carries a null payload, so listeners must call the getters to obtain the data.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, null);
    }

    @ReactMethod
    public void addListener(String name) {
        // Both receivers are registered on the first subscription only, whatever the event name,
        // so later calls do not register them a second time.
        if (listenerCount == 0) {
            IntentFilter attributionIntentFilter = new IntentFilter("com.evbedex.buyerapp.adjust_attribution_changed");
            broadcastManager.registerReceiver(attributionReceiver, attributionIntentFilter);

            IntentFilter deferredDeeplinkIntentFilter = new IntentFilter("com.evbedex.buyerapp.adjust_deferred_deeplink");
            broadcastManager.registerReceiver(deferredDeeplinkReceiver, deferredDeeplinkIntentFilter);
        }
        listenerCount += 1;
    }

    @ReactMethod
    public void removeListeners(Integer count) {
        // JavaScript passes the number of listeners it removed; receivers are released only when
        // the count lands on zero.
        listenerCount -= count;
        if (listenerCount == 0) {
            broadcastManager.unregisterReceiver(attributionReceiver);
            broadcastManager.unregisterReceiver(deferredDeeplinkReceiver);
        }
    }

    @ReactMethod
    public void getAttributions(Promise promise) {
        // Drains the stored attributions, so a second call returns only those received after the
        // first; with nothing pending, the promise resolves to an empty array.
        List<AdjustAttribution> list = AdjustListener.getAttributions();
        WritableArray array = new WritableNativeArray();
        for (AdjustAttribution attribution : list) {
            array.pushMap(AdjustUtil.attributionToMap(attribution));
        }
        promise.resolve(array);
    }

    @ReactMethod
    public void getDeferredUrl(Promise promise) {
        promise.resolve(AdjustListener.getDeferredUrl());
    }

    @Override
    public String getName() {
        return "AdjustReactNativeManager";
    }
}

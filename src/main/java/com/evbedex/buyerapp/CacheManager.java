/*
 * Lets JavaScript clear Glide's in-memory image cache, which FastImage uses, on the UI thread, and
 * resolves a promise when the clearing has run.
 */
package com.evbedex.buyerapp;

import com.dylanvann.fastimage.GlideApp;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class CacheManager extends ReactContextBaseJavaModule {

    public CacheManager(ReactApplicationContext context) {
        super(context);
    }

    @ReactMethod
    public void clearMemoryCache(final Promise promise) {
        if (promise == null) return;
        try {
            // With no current activity, getCurrentActivity returns null and this call throws; the
            // catch still resolves the promise, so the JavaScript side is resolved either way.
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GlideApp.get(getReactApplicationContext()).clearMemory();
                    promise.resolve(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promise.resolve(null);
        }

    }

    @Override
    public String getName() {
        return "CacheManager";
    }
}

/*
 * Bridges Firebase Analytics to JavaScript as a React Native module. setUserProperties writes each
 * map entry as a user property. track sends events down one of three paths. The two promotion
 * event names go to trackPromotions, which rebuilds the promotions list and logs it as view_item
 * or select_content. "transaction" goes to trackTransaction, which renames fields into an
 * ecommerce_purchase event. Any other name is converted by NoonUtils.toBundle and logged as is.
 * Every public entry point ignores null input and catches exceptions, printing them, so JavaScript
 * never sees a failure.
 */
package com.evbedex.buyerapp;

import android.os.Bundle;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AnalyticsManager extends ReactContextBaseJavaModule {
    public AnalyticsManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name through NativeModules.
        return "AnalyticsManager";
    }

    @ReactMethod
    public void setUserProperties(ReadableMap properties) {
        if(properties != null && getReactApplicationContext() != null) {
            try {
                FirebaseAnalytics fbAnalytics = FirebaseAnalytics.getInstance(getReactApplicationContext());
                // toHashMap turns JS numbers into Double, so after toString an age of 30 is stored
                // as "30.0" and true becomes "true".
                Iterator<HashMap.Entry<String, Object>> iterator = properties.toHashMap().entrySet().iterator();
                while (iterator.hasNext()) {
                    HashMap.Entry<String,Object> entry = iterator.next();
                    if(entry.getValue() == null) {
                        // A null value is passed through, which clears that property in Firebase
                        // Analytics.
                        fbAnalytics.setUserProperty(entry.getKey(), null);
                    } else {
                        fbAnalytics.setUserProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
            } catch(Exception e) { e.printStackTrace(); }
        }
    }

    @ReactMethod
    public void setUserId(String userId) {
        if(getReactApplicationContext() != null) {
            try {
                FirebaseAnalytics.getInstance(getReactApplicationContext()).setUserId(userId);
            } catch(Exception e) { e.printStackTrace(); }
        }
    }

    @ReactMethod
    public void track(String eventName, ReadableMap bundle) {
        // All three arguments must be non-null, so a call with a null bundle logs nothing, even
        // for a plain event.
        if(eventName != null && bundle != null && getReactApplicationContext() != null) {
            try {
                // Only these exact names are rewritten; any other name, "transaction" aside, is
                // logged under its own name.
                if(eventName.equals("promotion_impression") || eventName.equals("promotion_click")) {
                    trackPromotions(eventName, bundle);
                } else if(eventName.equals("transaction")) {
                    trackTransaction(bundle);
                }  else {
                    android.os.Bundle nativeBundle = NoonUtils.toBundle(bundle);
                    FirebaseAnalytics.getInstance(getReactApplicationContext()).logEvent(eventName, nativeBundle);
                }
            } catch(Exception e) { e.printStackTrace(); }
        }
    }

    private void trackPromotions(String eventName, ReadableMap map) {
        if(eventName != null && map != null && getReactApplicationContext() != null) {
            try {
                ReadableArray promotions = map.getArray("promotions");
                // Without a promotions array nothing is logged at all.
                if(promotions != null) {
                    String fromUrl = map.getString("fromUrl");
                    String toUrl = map.getString("toUrl");
                    ArrayList<android.os.Bundle> nativePromotions = new ArrayList<>();
                    for(int index=0;index<promotions.size();index++) {
                        // These empty strings remain only when an element of the array is not a
                        // map.
                        String name = "";
                        String position = "";

                        ReadableMap promotion = promotions.getMap(index);
                        if(promotion != null) { name = promotion.getString("name"); }
                        // The position must be a string; any read that throws lands in the outer
                        // catch and drops the whole event, not just that promotion.
                        if(promotion != null) { position = promotion.getString("position"); }

                        android.os.Bundle nativePromotionMap = new android.os.Bundle();
                        nativePromotionMap.putString("item_name", name);
                        // The promotion name is written to both item_name and creative_name.
                        nativePromotionMap.putString("creative_name", name);
                        nativePromotionMap.putString("creative_slot", position);
                        // index always equals the list's current size here, so this insert appends
                        // in order.
                        nativePromotions.add(index, nativePromotionMap);
                    }
                    android.os.Bundle bundle = new android.os.Bundle();
                    bundle.putParcelableArrayList("promotions", nativePromotions);
                    bundle.putString("fromUrl", fromUrl);
                    bundle.putString("toUrl", toUrl);
                    // promotion_impression becomes view_item, and promotion_click becomes
                    // select_content.
                    String targetEvent = eventName.equals("promotion_impression") ? "view_item" : "select_content";
                    FirebaseAnalytics.getInstance(getReactApplicationContext()).logEvent(targetEvent, bundle);
                }
            } catch(Exception e) { e.printStackTrace(); }
        }
    }

    private void trackTransaction(ReadableMap map) {
        if(map != null && getReactApplicationContext() != null) {
            try {
                FirebaseAnalytics fbAnalytics = FirebaseAnalytics.getInstance(getReactApplicationContext());

                android.os.Bundle bundle = new android.os.Bundle();

                // JS keys are renamed to Firebase purchase parameters; transactionTotal must be a
                // number because getDouble reads it.
                bundle.putString("transaction_id", map.getString("transactionId"));
                bundle.putDouble("value", map.getDouble("transactionTotal"));
                bundle.putString("currency", map.getString("transactionCurrency"));
                bundle.putString("mpExperience", map.getString("mpExperience"));
                // isNewCustomer is optional: true gives "TRUE", false gives "FALSE", and a missing
                // or null value leaves new_customer out.
                if(map.hasKey("isNewCustomer") && !map.isNull("isNewCustomer")) {
                    bundle.putString("new_customer", map.getBoolean("isNewCustomer") ? "TRUE" : "FALSE");
                }

                fbAnalytics.logEvent("ecommerce_purchase", bundle);
            } catch(Exception e) { e.printStackTrace(); }
        }
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        // JavaScript gets the app start time as a constant on the module.
        constants.put("APP_START_TIME_IN_MILLIS", MainActivity.APP_START_TIME_IN_MILLIS);
        return constants;
    }
}

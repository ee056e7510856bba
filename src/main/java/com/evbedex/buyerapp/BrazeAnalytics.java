/*
 * Exposes Braze user identification, profile attributes and event logging to JavaScript through
 * the Appboy singleton, obtained from the stored React context. Each bridge method returns early
 * on a null argument. Most of them wrap their SDK calls in a try block that prints failures
 * instead of passing them on, so JavaScript gets neither a result nor an error. track sends the
 * event named purchase to logPurchase and every other name to a custom event.
 */
package com.evbedex.buyerapp;

import android.util.Log;

import com.appboy.Appboy;
import com.appboy.models.outgoing.AppboyProperties;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

import java.math.BigDecimal;

public class BrazeAnalytics extends ReactContextBaseJavaModule {

    ReactApplicationContext context;

    public BrazeAnalytics(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
    }

    @ReactMethod
    public void setUserId(String userId){
        // changeUser switches the current Braze user, so later attribute and event calls apply to
        // that user.
        if (userId == null || context == null) return;
        try {
            Appboy.getInstance(context).changeUser(userId);
            Log.i("### Braze UserId ###", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void setUserAlias(String alias){
        if (alias == null || context == null) return;
        // Adds the alias under the label visitor_id to whichever user is current when this is
        // called.
        Appboy.getInstance(context).getCurrentUser().addAlias(alias, "visitor_id");
    }

    @ReactMethod
    public void setUserProfile(ReadableMap properties){
        if (properties == null || context == null) return;
        try {
            // All six values are read before any is applied, so if a read throws, the catch skips
            // every setter and the profile stays unchanged.
            String firstName = properties.getString("firstName");
            String lastName = properties.getString("lastName");
            String email = properties.getString("email");
            String sourceMpCode = properties.getString("sourceMpCode");
            String subscriptionKey = properties.getString("subscriptionKey");
            String joinDate = properties.getString("joinDate");
            Appboy.getInstance(context).getCurrentUser().setFirstName(firstName);
            Appboy.getInstance(context).getCurrentUser().setLastName(lastName);
            Appboy.getInstance(context).getCurrentUser().setEmail(email);
            Appboy.getInstance(context).getCurrentUser().setCustomUserAttribute("source_mp_code",sourceMpCode);
            Appboy.getInstance(context).getCurrentUser().setCustomUserAttribute("subscription_key",subscriptionKey);
            Appboy.getInstance(context).getCurrentUser().setCustomUserAttribute("join_date",joinDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void setUserCustomAttributes(ReadableMap properties){
        if (properties == null) return;
        try {
            ReadableMapKeySetIterator iterator = properties.keySetIterator();
            while (iterator.hasNextKey()){
                String key = iterator.nextKey();
                // Keys whose values are Null, Map or Array match no case and are skipped. Numbers
                // always go through getDouble, so 3 is stored as 3.0.
                switch (properties.getType(key)){
                    case String:
                        Appboy.getInstance(context).getCurrentUser().setCustomUserAttribute(key, properties.getString(key));
                        break;
                    case Number:
                        Appboy.getInstance(context).getCurrentUser().setCustomUserAttribute(key, properties.getDouble(key));
                        break;
                    case Boolean:
                        Appboy.getInstance(context).getCurrentUser().setCustomUserAttribute(key, properties.getBoolean(key));
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void track(String eventName, ReadableMap properties){
        if (eventName == null || properties == null) return;
        try {
            // The match is exact and case-sensitive: only purchase becomes a purchase, and a name
            // such as Purchase is logged as a custom event.
            if (eventName.equals("purchase")){
                trackTransaction(eventName, properties);
            } else {
                trackCustomEvents(eventName, properties);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackCustomEvents(String eventName, ReadableMap properties){
        if (eventName == null || properties == null || context == null) return;
        try {
            AppboyProperties appboyProperties = NoonUtils.toAppboyProperties(properties);
            Appboy.getInstance(context).logCustomEvent(eventName, appboyProperties);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackTransaction(String eventName, ReadableMap properties){
        if (eventName == null || properties == null || context == null) return;
        try {
            String orderId = properties.getString("transactionId");
            // The BigDecimal takes the double's exact binary value, so 0.1 becomes
            // 0.1000000000000000055511151231257827…, and that value is what logPurchase receives.
            BigDecimal price = new BigDecimal(properties.getDouble("price"));
            String currencyCode = properties.getString("transactionCurrency");
            String mpCode = properties.getString("mp_code");

            AppboyProperties appboyProperties = new AppboyProperties();
            // Only mp_code goes along as a purchase property; map entries other than the four read
            // above are not sent.
            appboyProperties.addProperty("mp_code", mpCode);

            Appboy.getInstance(context).logPurchase(orderId, currencyCode, price, appboyProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public String getName() {
        return "BrazeAnalytics";
    }
}

// Stand-in for the Appboy names of the Braze SDK (com.appboy.Appboy, AppboyProperties), which the
// Braze release served here (com.braze:android-sdk-ui 30.4.0) no longer has: a thin layer that
// hands every call to the served SDK under its current names (com.braze.Braze, BrazeProperties).
package com.appboy;

import android.content.Context;

import com.appboy.models.outgoing.AppboyProperties;
import com.braze.Braze;
import com.braze.BrazeUser;

import java.math.BigDecimal;

public class Appboy {
    private final Braze braze;

    private Appboy(Braze braze) {
        this.braze = braze;
    }

    public static Appboy getInstance(Context context) {
        return new Appboy(Braze.getInstance(context));
    }

    public void changeUser(String userId) {
        braze.changeUser(userId);
    }

    public BrazeUser getCurrentUser() {
        return braze.getCurrentUser();
    }

    public void logCustomEvent(String eventName, AppboyProperties properties) {
        braze.logCustomEvent(eventName, properties == null ? null : properties.toBrazeProperties());
    }

    public void logPurchase(String productId, String currencyCode, BigDecimal price, AppboyProperties properties) {
        braze.logPurchase(productId, currencyCode, price, properties == null ? null : properties.toBrazeProperties());
    }
}

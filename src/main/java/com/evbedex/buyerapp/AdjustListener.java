/*
 * Collects attribution changes and deferred deep links reported by the Adjust SDK into static
 * storage, and announces each arrival with a local broadcast that carries no data. Consumers then
 * drain the storage through the static getters, which return the pending values and reset them, so
 * each item is handed out once.
 */
package com.evbedex.buyerapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;

import java.util.ArrayList;
import java.util.List;

public class AdjustListener implements OnAttributionChangedListener, OnDeeplinkResponseListener {

    private static List<AdjustAttribution> attributions = new ArrayList<>();
    private static String deferredUrl = "";
    Context context;

    public AdjustListener(Context context) {
        this.context = context;
    }

    /**
     * Swaps in a fresh list under the class lock, so an attribution added at the same time lands
     * in either the returned list or the next one, never both.
     */
    public static synchronized List<AdjustAttribution> getAttributions() {
        List<AdjustAttribution> result = attributions;
        attributions = new ArrayList<>();
        return result;
    }

    public static String getDeferredUrl() {
        String result = deferredUrl;
        deferredUrl = "";
        return result;
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        synchronized (AdjustListener.class) {
            attributions.add(attribution);
        }
        Intent intent = new Intent("com.evbedex.buyerapp.adjust_attribution_changed");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public boolean launchReceivedDeeplink(Uri deeplink) {
        deferredUrl = deeplink.toString();
        Intent intent = new Intent("com.evbedex.buyerapp.adjust_deferred_deeplink");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // Returning false tells the SDK not to open the link itself; the app reads it through
        // getDeferredUrl instead.
        return false;
    }

}

/*
 * Configures and starts the Adjust SDK with one listener that handles both attribution changes and
 * deferred deep links, then records a fixed event straight away.
 */
package com.evbedex.buyerapp;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;

public class AdjustProvider {

    static String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
    static String token = "YOUR_ADJUST_APP_TOKEN";

    static void setup(Context context) {
        AdjustListener listener = new AdjustListener(context);
        AdjustConfig config = new AdjustConfig(context, token, environment);
        config.setSdkPrefix("react-native4.33.0");
        config.setOnAttributionChangedListener(listener);
        config.setOnDeeplinkResponseListener(listener);
        // The SDK is created from the config first, because onResume, trackEvent and
        // sendFirstPackages below act on the SDK instance that this call sets up.
        Adjust.onCreate(config);
        Adjust.onResume();

        AdjustEvent event = new AdjustEvent("1y2j8c");
        Adjust.trackEvent(event);
        Adjust.sendFirstPackages();
    }
}

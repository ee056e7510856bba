/*
 * Native module that vibrates the device for a named feedback type. The name picks a fixed
 * duration from a static table. Unknown names fall back to the "impactLight" duration.
 */
package com.evbedex.buyerapp;

import android.content.Context;
import android.os.Vibrator;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;

public class HapticsFeedback extends ReactContextBaseJavaModule {
    private final Vibrator vibrator;

    // Vibration duration in milliseconds for each feedback type
    private final static HashMap<String, Long> hapticsMap = new HashMap<String, Long>() {{
        put("soft", 10L);
        put("impactLight", 20L);
        put("rigid", 30L);
        put("impactMedium", 40L);
        put("impactHeavy", 60L);
    }};

    HapticsFeedback(ReactApplicationContext context) {
        super(context);
        // The vibrator service is fetched once per module instance and reused by every
        // generateFeedback call.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @NonNull
    @Override
    public String getName() {
        return "HapticsFeedback";
    }

    @ReactMethod
    public void generateFeedback(@NonNull String feedbackType) {
        // Example: "selection" is not a key, so it becomes "impactLight" and the device vibrates
        // for 20 ms.
        if (!hapticsMap.containsKey(feedbackType)) {
            // Input does not exist, fallback to default
            feedbackType = "impactLight";
        }

        // On devices without vibration hardware no call is made, so the request is ignored without
        // error.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(hapticsMap.get(feedbackType));
        }
    }
}

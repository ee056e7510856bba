// Stand-in for the Adjust React Native SDK (com.adjust.nativemodule), an npm library no Maven
// registry serves. The Adjust Android SDK itself is served and does the work.
package com.adjust.nativemodule;

import com.adjust.sdk.AdjustAttribution;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class AdjustUtil {
    private AdjustUtil() {
    }

    /** The attribution as JS reads it: each field under its name, "" for absent text. */
    public static WritableMap attributionToMap(AdjustAttribution attribution) {
        WritableMap map = Arguments.createMap();
        if (attribution == null) {
            return map;
        }
        map.putString("trackerToken", text(attribution.trackerToken));
        map.putString("trackerName", text(attribution.trackerName));
        map.putString("network", text(attribution.network));
        map.putString("campaign", text(attribution.campaign));
        map.putString("adgroup", text(attribution.adgroup));
        map.putString("creative", text(attribution.creative));
        map.putString("clickLabel", text(attribution.clickLabel));
        map.putString("adid", text(attribution.adid));
        map.putString("costType", text(attribution.costType));
        if (attribution.costAmount != null) {
            map.putDouble("costAmount", attribution.costAmount);
        } else {
            map.putNull("costAmount");
        }
        map.putString("costCurrency", text(attribution.costCurrency));
        return map;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}

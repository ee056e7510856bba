/*
 * Stand-in for Huawei Mobile Services (not served by any registry): a small working replacement
 * with only the members the app calls, written from the callers. Locations come from the
 * platform LocationManager.
 */
package com.huawei.hms.location;

import android.content.Context;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}

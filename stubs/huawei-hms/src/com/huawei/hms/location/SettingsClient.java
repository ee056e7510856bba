/*
 * Stand-in for Huawei Mobile Services (not served by any registry): a small working replacement
 * with only the members the app calls, written from the callers. Locations come from the
 * platform LocationManager.
 */
package com.huawei.hms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ResolvableApiException;

/** Location settings are met when a provider is on; otherwise the failure opens the location settings. */
public class SettingsClient {
    public static final int RESOLUTION_REQUIRED = 6;
    private final Context context;

    SettingsClient(Context context) { this.context = context.getApplicationContext(); }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (enabled) {
            return Task.forResult(new LocationSettingsResponse(true));
        }
        PendingIntent settings = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return Task.forException(new ResolvableApiException(RESOLUTION_REQUIRED, "location settings off", settings));
    }
}

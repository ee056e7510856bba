/*
 * Stand-in for Huawei Mobile Services (not served by any registry): a small working replacement
 * with only the members the app calls, written from the callers. Locations come from the
 * platform LocationManager.
 */
package com.huawei.hms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.huawei.hmf.tasks.Task;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Fused location over the platform LocationManager (GPS, then network provider). */
@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {
    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
            return Task.forResult(best);
        } catch (SecurityException e) {
            return Task.forException(e);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        final int[] remaining = {request.getNumUpdates()};
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (remaining[0]-- <= 0) return;
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                if (remaining[0] <= 0) removeLocationUpdates(callback);
            }
        };
        try {
            String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            // Only the provider and interval reach the platform: the fastest interval and
            // need-address are ignored, and any priority but high accuracy, or high accuracy with
            // GPS off, goes to the network provider, whereas HMS chooses its own fused source and
            // honours the fastest interval.
            manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, looper);
            synchronized (listeners) { listeners.put(callback, listener); }
            return Task.forResult(null);
        } catch (RuntimeException e) {
            return Task.forException(e);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) { listener = listeners.remove(callback); }
        if (listener != null) manager.removeUpdates(listener);
        return Task.forResult(null);
    }
}

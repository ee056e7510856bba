/*
 * Native module that resolves a promise with one latitude/longitude pair from the Huawei fused
 * location service. requestLocation asks for a single high-accuracy update delivered on the main
 * looper and starts a timer at the same time. When the timer fires, it stops the update request.
 * If no fix has arrived by then, it falls back to the last known location, or rejects with code
 * "10". A one-element boolean array shared by every callback ensures the promise is settled at
 * most once.
 */
package com.evbedex.buyerapp;

import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;

import java.util.Timer;
import java.util.TimerTask;

public class HuaweiLocation extends ReactContextBaseJavaModule {
    public HuaweiLocation(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "HuaweiLocation";
    }

    @ReactMethod
    public void requestLocation(Double milliSeconds, final Promise promise) {
        // An array rather than a plain boolean so the anonymous callbacks can change it; the first
        // path to set it wins and every later path returns early.
        final boolean[] isCompleted = {false};

        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getReactApplicationContext());
        final LocationCallback locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                // Results without a location are ignored and left for the timer fallback.
                if (result != null) {
                    final Location location = result.getLastLocation();
                    if (location != null && !isCompleted[0]) {
                        isCompleted[0] = true;
                        WritableMap resultLocation = new WritableNativeMap();
                        resultLocation.putDouble("latitude", location.getLatitude());
                        resultLocation.putDouble("longitude", location.getLongitude());
                        promise.resolve(resultLocation);
                    }
                }
            }
        };

        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setNeedAddress(false);
        // One fix is enough; the callback stays registered until the timer removes it.
        locationRequest.setNumUpdates(1);

        // These listeners only observe whether the request was registered. A failed registration
        // leaves the promise to the timer fallback.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Do nothing
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Do nothing
                    }
                });

        // Fallback to lastLocation
        final Timer timer = new Timer();
        // The delay comes from the JavaScript argument, e.g. 5000.0 becomes 5000 ms; longValue
        // drops any fractional part.
        timer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        // Cancels the timer after its single run and unregisters the callback, so
                        // no fresh fix can be delivered once the fallback starts.
                        timer.cancel();
                        fusedLocationProviderClient.removeLocationUpdates(locationCallback);
                        if (isCompleted[0]) {
                            return;
                        }

                        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                if (isCompleted[0]) {
                                    return;
                                }

                                isCompleted[0] = true;

                                // Having no cached location at all is reported with the same code
                                // as a failed lookup.
                                if (location == null) {
                                    promise.reject("10", "no-location");
                                    return;
                                }

                                WritableMap resultLocation = new WritableNativeMap();
                                resultLocation.putDouble("latitude", location.getLatitude());
                                resultLocation.putDouble("longitude", location.getLongitude());
                                promise.resolve(resultLocation);

                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                if (isCompleted[0]) {
                                    return;
                                }
                                isCompleted[0] = true;
                                promise.reject("10", "no-location");
                            }
                        });
                    }
                },
                milliSeconds.longValue()
        );

    }
}

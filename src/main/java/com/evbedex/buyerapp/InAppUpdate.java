/*
 * Native module that starts an immediate Play in-app update when one is offered. startAppUpdate
 * asks the update manager for update info, then launches the update flow on the current activity
 * and resolves true. It rejects with code "1" if launching throws, "2" if no immediate update is
 * offered, or "3" if the info lookup itself fails.
 */
package com.evbedex.buyerapp;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class InAppUpdate extends ReactContextBaseJavaModule {
    private ReactApplicationContext context;

    public InAppUpdate(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    @Override
    public String getName() {
        return "InAppUpdate";
    }

    @ReactMethod
    public void startAppUpdate(final Promise promise) {
        if (promise == null) {
            return;
        }

        // A new manager is created per call; nothing is kept between calls.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // Both checks are needed: an update can be available while the immediate type is not
            // allowed for it.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    // Request code 10 tags this flow's result when it is delivered back to the
                    // activity.
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            context.getCurrentActivity(), 10);
                    // Resolves as soon as the flow is launched, not when the update completes or
                    // the user responds.
                    promise.resolve(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    promise.reject("1", "Error in Updating the app.");
                }
            } else {
                promise.reject("2", "Updates not available.");
            }
        });
        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                promise.reject("3", "Failed to update app.");
            }
        });

    }
}

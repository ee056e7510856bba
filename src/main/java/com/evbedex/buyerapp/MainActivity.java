/*
 * Main navigation activity that sets up app-wide services at launch. onCreate records the start
 * time and stores the launch deep-link URL in MainApplication.URL. It then starts a background
 * thread that fetches the Firebase push token, passes it to the token handler, Freshchat and Zoho
 * SalesIQ, and emits it to JavaScript. After that it creates the high-importance "CHANNEL"
 * notification channel and initialises Freshchat and the Cast framework. Static fields expose the
 * token, start time and foreground state to other classes such as the Notification module.
 */
package com.evbedex.buyerapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.reactnativenavigation.NavigationActivity;
import com.zohosalesiq.reactlibrary.RNZohoSalesIQ;

public class MainActivity extends NavigationActivity {
    /**
     * Empty until the Firebase token callback succeeds; Notification.getDeviceToken returns
     * whatever is here when it is called.
     */
    public static String DEVICE_TOKEN = "";
    /**
     * Taken first in onCreate, before the navigation framework's own setup runs.
     */
    public static long APP_START_TIME_IN_MILLIS = 0;
    /**
     * True between onResume and onPause, that is, while the activity is in the foreground.
     */
    public static boolean isVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        APP_START_TIME_IN_MILLIS = System.currentTimeMillis();
        super.onCreate(savedInstanceState);

        // Send URL SCEHEMA to MainApplication
        Uri data = getIntent().getData();
        // Empty string when the activity was not opened through a link; data + "" turns the Uri
        // into its string form.
        MainApplication.URL = data != null ? data + "" : "";


        // The token fetch, advertising ID lookup and ads setup run off the main thread because
        // getAdvertisingIdInfo blocks.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            // A failed fetch leaves DEVICE_TOKEN empty and notifies nobody.
                            if (!task.isSuccessful()) {
                                return;
                            }

                            // Get the device token
                            String token = task.getResult();
                            MainActivity.DEVICE_TOKEN = token;
                            FirebaseTokenHandler firebaseTokenHandler = FirebaseTokenHandler.getInstance();
                            firebaseTokenHandler.setToken(token);
                            Freshchat.getInstance(getApplicationContext()).setPushRegistrationToken(token);
                            // The flag is true here, while NoonFirebaseMessagingService.onNewToken
                            // passes false.
                            RNZohoSalesIQ.enablePush(token, true);


                            ReactContext reactContext = MainApplication.instance.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();

                            // The JavaScript context may not exist yet at launch. In that case no
                            // event is sent, and JavaScript can still read the token through
                            // Notification.getDeviceToken.
                            if (reactContext != null) {
                                if (token != null) {
                                    WritableMap deviceToken = new WritableNativeMap();
                                    deviceToken.putString("deviceToken", token);
                                    reactContext
                                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                            .emit("remote-notifications-firebase", deviceToken);
                                }
                            }


                            Log.i("***FIREBASE", "" + token);
                        }
                    });
                    AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                    // initializeGoogleAd
                    MobileAds.initialize(getApplicationContext(), initializationStatus -> {
                    });

                } catch (Exception e) {
                    // Any exception from the token, advertising ID or ads calls skips the rest of
                    // the block, so a throw from getAdvertisingIdInfo also skips
                    // MobileAds.initialize.
                    Log.d("Push Token", "Failed to complete token refresh", e);
                }
            }
        });
        thread.start();


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        CharSequence name = getString(R.string.channel_name);
        String description = getString(R.string.channel_description);
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Notifications posted with id "CHANNEL" use this channel; calling this again on later
        // launches does not create a duplicate.
        NotificationChannel mChannel = new NotificationChannel("CHANNEL", name, importance);
        mChannel.setDescription(description);
        notificationManager.createNotificationChannel(mChannel);
        initializeFreshchat();
        if (navigator.getView() != null) {
            // Touches are dropped while another window covers the view, so taps are not accepted
            // through an overlay.
            navigator.getView().setFilterTouchesWhenObscured(true);
        }
        try {
            // Throws where the Cast framework is not supported; the catch logs the error and
            // startup continues.
            CastContext.getSharedInstance(this);
        } catch (Exception e) {
            Log.d("Cast Framework", "Cast Framework not supported", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see the newest launch data;
        // onCreate's URL read does not run again.
        setIntent(intent);
    }

    private void initializeFreshchat() {
        // App id, key and region domain for the chat SDK. Init failures are only printed, so
        // startup carries on.
        FreshchatConfig freshchatConfig = new FreshchatConfig("YOUR_FRESHCHAT_APP_ID", "YOUR_FRESHCHAT_APP_KEY");
        freshchatConfig.setDomain("msdk.in.freshchat.com");


        freshchatConfig.setResponseExpectationEnabled(false);
        freshchatConfig.setTeamMemberInfoVisible(true);
        freshchatConfig.setCameraCaptureEnabled(true);
        freshchatConfig.setGallerySelectionEnabled(true);

        try {
            Freshchat.getInstance(getApplicationContext()).init(freshchatConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addDefaultSplashLayout() {
        View splashView = new View(this);
        // A plain white view with the app theme is shown as the splash instead of the framework's
        // default layout.
        splashView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        getTheme().applyStyle(R.style.AppTheme, true);
        setContentView(splashView);
    }
}

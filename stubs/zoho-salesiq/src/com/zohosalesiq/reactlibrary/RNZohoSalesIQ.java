// Stand-in for Zoho SalesIQ (the Mobilisten SDK and its React Native library,
// com.zohosalesiq.reactlibrary), which no Maven registry here serves. Only the members the app
// calls; the chat service is out of reach.
package com.zohosalesiq.reactlibrary;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

import java.util.Map;

/**
 * The "RNZohoSalesIQ" module and the SDK calls the app makes natively: registering with the
 * application, the push token, and showing SalesIQ pushes (data "push_from": "salesiq") as
 * notifications on the app's "CHANNEL" channel.
 */
public class RNZohoSalesIQ extends ReactContextBaseJavaModule {
    private static String pushToken;
    private static boolean pushTestDevice;
    private static int notificationId = 7000;

    public RNZohoSalesIQ(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNZohoSalesIQ";
    }

    public static void registerCallbacks(Application application) {
        MobilistenInitProvider.setApplication(application);
    }

    public static void enablePush(String token, boolean testDevice) {
        pushToken = token;
        pushTestDevice = testDevice;
    }

    public static String getPushToken() {
        return pushToken;
    }

    public static boolean isSDKMessage(Map<String, String> data) {
        return data != null && "salesiq".equals(data.get("push_from"));
    }

    public static void handleNotification(Application application, Map<String, String> data) {
        if (!isSDKMessage(data)) return;
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = data.get("title");
        String message = data.get("message");
        manager.notify(notificationId++, new NotificationCompat.Builder(application, "CHANNEL")
                .setSmallIcon(application.getApplicationInfo().icon != 0 ? application.getApplicationInfo().icon : android.R.drawable.sym_action_chat)
                .setContentTitle(title != null ? title : "SalesIQ")
                .setContentText(message)
                .setAutoCancel(true)
                .build());
    }
}

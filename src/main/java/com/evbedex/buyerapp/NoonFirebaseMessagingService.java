/*
 * Firebase messaging service that routes new push tokens and incoming data messages. A new token
 * goes to Freshchat, the shared FirebaseTokenHandler and Zoho SalesIQ. Every incoming message
 * passes three independent checks. Freshchat messages and "in_house" messages each become a
 * broadcast to NotificationPublisher, and Zoho SalesIQ messages are handed to that SDK. The first
 * two checks sit in their own try blocks, so a failure in one does not stop the rest.
 */
package com.evbedex.buyerapp;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zohosalesiq.reactlibrary.RNZohoSalesIQ;

import java.util.Map;
import java.util.Objects;

public class NoonFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Data-payload keys read only for "in_house" messages.
     */
    public static final String BODY_KEY = "body";
    public static final String TITLE_KEY = "title";
    public static final String URL_KEY = "URL";
    public static final String BIG_ICON_URL_KEY = "bigIconUrl";
    public static final String IMAGE_URL_KEY = "imageUrl";
    public static final String TYPE_KEY = "type";

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Freshchat.getInstance(this).setPushRegistrationToken(token);
        FirebaseTokenHandler firebaseTokenHandler = FirebaseTokenHandler.getInstance();
        firebaseTokenHandler.setToken(token);
        // Same targets as MainActivity's launch-time token fetch, except this flag is false.
        RNZohoSalesIQ.enablePush(token, false);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            // Calling method to generate notification
            if (Freshchat.isFreshchatNotification(remoteMessage)) {
                Map<String, String> data = remoteMessage.getData();
                String notificationText = data.get("body");
                String channelId = data.get("channel_id");
                Intent fresheschatIntent = new Intent(getApplicationContext(), NotificationPublisher.class);
                // The millisecond clock cast to int serves as the notification id, so messages a
                // millisecond or more apart get different ids.
                fresheschatIntent.putExtra("notificationId", (int) System.currentTimeMillis());
                fresheschatIntent.putExtra("message", notificationText);
                // Deep link that opens the chat screen for the message's channel.
                String freshdeskurl = "shopapp://www.shop.example/freshdesk-chat?channelId=" + channelId;
                fresheschatIntent.putExtra("url", freshdeskurl);
                sendBroadcast(fresheschatIntent);

            }
        } catch (Exception e) {
            Log.d("FRESHCHAT_NOTIFICATION", "Failed", e);
        }

        try {


            Map<String, String> data = remoteMessage.getData();

            if (RNZohoSalesIQ.isSDKMessage(data)) {
                RNZohoSalesIQ.handleNotification(getApplication(), data);
            }

        } catch (Exception e) {
            Log.d("ZOHOCHAT_NOTIFICATION", "Failed", e);
        }


        // Objects.equals also handles a missing "type" key, so messages without one stop here.
        if (!Objects.equals(remoteMessage.getData().get(TYPE_KEY), "in_house")) {
            return;
        }
        String title = remoteMessage.getData().get(TITLE_KEY);
        String body = remoteMessage.getData().get(BODY_KEY);
        String url = remoteMessage.getData().get(URL_KEY);
        String bigIconUrl = remoteMessage.getData().get(BIG_ICON_URL_KEY);
        String imageUrl = remoteMessage.getData().get(IMAGE_URL_KEY);
        // Missing payload keys become null extras in the broadcast.
        Intent freshchat = new Intent(getApplicationContext(), NotificationPublisher.class);
        freshchat.putExtra("notificationId", (int) System.currentTimeMillis());
        freshchat.putExtra("message", body);
        freshchat.putExtra("title", title);
        freshchat.putExtra("url", url);
        freshchat.putExtra("bigIconUrl", bigIconUrl);
        freshchat.putExtra("imageUrl", imageUrl);
        sendBroadcast(freshchat);
    }
}

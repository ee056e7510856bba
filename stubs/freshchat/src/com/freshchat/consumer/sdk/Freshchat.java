// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk), which no Maven registry here serves.
// Only the members the app calls; the chat service is out of reach, so state stays in the process.
package com.freshchat.consumer.sdk;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance per process. Messages sent and conversation screens asked for are kept in order
 * (sentMessages, shownConversations); no screen opens.
 */
public class Freshchat {
    private static Freshchat instance;
    private static final List<FreshchatMessage> sentMessages = new ArrayList<>();
    private static final List<ConversationOptions> shownConversations = new ArrayList<>();

    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private final Map<String, String> userProperties = new HashMap<>();
    private String pushToken;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) instance = new Freshchat();
        return instance;
    }

    public void init(FreshchatConfig config) {
        if (config == null || config.getAppId() == null || config.getAppKey() == null) {
            throw new IllegalArgumentException("Freshchat needs an app id and an app key");
        }
        this.config = config;
    }

    public FreshchatConfig getConfig() { return config; }

    public FreshchatUser getUser() { return user; }

    public Freshchat setUser(FreshchatUser user) {
        this.user = user;
        return this;
    }

    public void setUserProperties(Map<String, String> properties) {
        userProperties.putAll(properties);
    }

    public Map<String, String> getUserProperties() { return Collections.unmodifiableMap(userProperties); }

    public void setPushRegistrationToken(String token) { pushToken = token; }

    public String getPushRegistrationToken() { return pushToken; }

    /** A Freshchat push carries "source": "freshchat_user" in its data. */
    public static boolean isFreshchatNotification(RemoteMessage message) {
        return message != null && "freshchat_user".equals(message.getData().get("source"));
    }

    public static void sendMessage(Context context, FreshchatMessage message) {
        synchronized (sentMessages) { sentMessages.add(message); }
    }

    public static void showConversations(Context context, ConversationOptions options) {
        if (context == null) throw new IllegalArgumentException("No context to show conversations from");
        synchronized (shownConversations) { shownConversations.add(options); }
    }

    public static List<FreshchatMessage> sentMessages() {
        synchronized (sentMessages) { return new ArrayList<>(sentMessages); }
    }

    public static List<ConversationOptions> shownConversations() {
        synchronized (shownConversations) { return new ArrayList<>(shownConversations); }
    }
}

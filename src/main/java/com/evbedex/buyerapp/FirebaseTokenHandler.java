package com.evbedex.buyerapp;

/**
 * Holds the latest Firebase push token for the process. MainActivity, NoonFirebaseMessagingService
 * and NoonFirebaseInstanceIdService store it here; ReactNotificationManager.getFcmToken reads it.
 * Null until the first token arrives.
 */
public class FirebaseTokenHandler {
    private static FirebaseTokenHandler instance;
    private volatile String token;

    private FirebaseTokenHandler() {
    }

    public static synchronized FirebaseTokenHandler getInstance() {
        if (instance == null) {
            instance = new FirebaseTokenHandler();
        }
        return instance;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

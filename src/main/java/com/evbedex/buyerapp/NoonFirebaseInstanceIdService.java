/*
 * Receives Firebase token refreshes and passes each new token to the shared FirebaseTokenHandler
 * instance.
 */
package com.evbedex.buyerapp;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class NoonFirebaseInstanceIdService extends FirebaseInstanceIdService {
    /**
     * Firebase calls this when the instance ID token is first created or later rotated.
     */
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        FirebaseTokenHandler.getInstance().setToken(refreshedToken);
    }
}

/*
 * Lets JavaScript sign in to Firebase Authentication anonymously and get the user's uid back
 * through a promise. signInAnonymously starts the asynchronous Firebase task, and its completion
 * listener settles the promise. Success resolves with the current user's uid, and an unsuccessful
 * task rejects. An exception while starting the task rejects at once with the same message.
 */
package com.evbedex.buyerapp;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class FirebaseAuthManager extends ReactContextBaseJavaModule {
    public FirebaseAuthManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "FirebaseAuthManager";
    }

    @ReactMethod
    public void signInAnonymously(final Promise promise) {
        // With a null promise the call does nothing and no sign-in is started.
        if(promise != null) {
            try {
                final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                firebaseAuth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if(task == null) { promise.reject(new JSApplicationIllegalArgumentException("Error in firebase anonymous signin.")); }

                        if(task.isSuccessful()) {
                            // The uid comes from FirebaseAuth's current user after success, not
                            // from the AuthResult.
                            FirebaseUser user = firebaseAuth.getCurrentUser();
                            promise.resolve(user.getUid());
                        } else {
                            promise.reject(new JSApplicationIllegalArgumentException("Error in firebase anonymous signin."));
                        }
                    }
                });
            } catch(Exception e) {
                // This catch only covers setting up the request; failures during sign-in arrive
                // through onComplete.
                e.printStackTrace();
                promise.reject(new JSApplicationIllegalArgumentException("Error in firebase anonymous signin."));
            }
        }
    }
}

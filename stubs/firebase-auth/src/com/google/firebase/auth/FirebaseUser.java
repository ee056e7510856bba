// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served here).
// Only the members the app calls. Sign-in is a plain local one: anonymous sign-in always succeeds
// with a new random uid kept for the process.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final boolean anonymous;

    FirebaseUser(String uid, boolean anonymous) {
        this.uid = uid;
        this.anonymous = anonymous;
    }

    public String getUid() { return uid; }

    public boolean isAnonymous() { return anonymous; }
}

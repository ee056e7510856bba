// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served here).
// Only the members the app calls. Sign-in is a plain local one: anonymous sign-in always succeeds
// with a new random uid kept for the process.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}

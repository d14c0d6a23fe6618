package com.google.firebase.auth;

/**
 * Stand-in for the Firebase user.
 */
public class FirebaseUser {

    public boolean isAnonymous() {
        // Always true, whatever the sign-in; the library answers per user.
        return true;
    }
}

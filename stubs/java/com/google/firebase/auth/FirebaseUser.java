package com.google.firebase.auth;

/**
 * Stand-in for the Firebase user; u() is isAnonymous.
 */
public class FirebaseUser {

    public boolean u() {
        return true;
    }
}

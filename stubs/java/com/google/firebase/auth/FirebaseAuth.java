package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase sign-in (not rebuilt): anonymous sign-in always succeeds.
 * b() is the current user (null before sign-in), e() signs in anonymously.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser user;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser b() {
        return user;
    }

    public Task<AuthResult> e() {
        user = new FirebaseUser();
        return new Task<>(null, null);
    }
}

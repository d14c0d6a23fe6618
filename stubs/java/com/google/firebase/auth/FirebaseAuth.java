package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase sign-in (not rebuilt): anonymous sign-in always succeeds.
 * The current user is null before sign-in.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser user;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return user;
    }

    public Task<AuthResult> signInAnonymously() {
        // Sets the user at once, before any listener runs, unlike the library.
        user = new FirebaseUser();
        return new Task<>(null, null);
    }
}

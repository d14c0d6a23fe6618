package com.google.firebase.auth;

/**
 * Stand-in for the Firebase sign-in result.
 */
public interface AuthResult {
}

package com.google.firebase.storage;

/**
 * Stand-in for Firebase storage under its shortened name: d() is getInstance, h() the root
 * reference. The objects are files in a folder; see i.
 */
public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 d() {
        return INSTANCE;
    }

    public i h() {
        return new i("");
    }
}

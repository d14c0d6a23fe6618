package com.onesignal.j3;

import com.onesignal.v1;

/**
 * Compile-only stand-in for a OneSignal type named by c_2 (unused code).
 */
public class f {

    public f(v1 store) {
    }
}

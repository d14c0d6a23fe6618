package com.onesignal.j3;

import com.onesignal.c2;
import com.onesignal.l1;
import com.onesignal.w0;

/**
 * Compile-only stand-in for a OneSignal type named by c_2 (unused code).
 */
public class a_2 {

    public a_2(w0 repository, c2 preferences, l1 logger) {
    }

    public boolean g() {
        return false;
    }
}

package com.onesignal.j3;

import com.onesignal.w0;

/**
 * Compile-only stand-in for a OneSignal type named by c_2 (unused code).
 */
public class e_2 extends com.onesignal.j3.j.a_2 {

    public e_2(w0 repository, a_2 settings, f store) {
    }
}

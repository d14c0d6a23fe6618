package com.onesignal.j3;

import com.onesignal.w0;

/**
 * Compile-only stand-in for a OneSignal type named by c_2 (unused code).
 */
public class g extends com.onesignal.j3.j.a_2 {

    public g(w0 repository, a_2 settings, h store) {
    }
}

package com.onesignal;

/**
 * Compile-only stand-in for a OneSignal type named by com/onesignal/j3/c_2.java (unused code).
 */
public class v1 {
}

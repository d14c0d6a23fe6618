package com.onesignal.j3.j;

/**
 * Compile-only stand-in for a OneSignal type named by com/onesignal/j3/c_2.java (unused code).
 */
public abstract class a_2 {
}

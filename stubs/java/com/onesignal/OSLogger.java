package com.onesignal;

/**
 * Compile-only stand-in for a OneSignal type named by com/onesignal/outcomes/OSOutcomeEventsFactory.java
 * (unused code).
 */
public class OSLogger {
}

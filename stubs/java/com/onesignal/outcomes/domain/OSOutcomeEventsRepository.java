package com.onesignal.outcomes.domain;

/**
 * Compile-only stand-in for a OneSignal type named by com/onesignal/outcomes/OSOutcomeEventsFactory.java
 * (unused code).
 */
public interface OSOutcomeEventsRepository {
}

package com.onesignal.outcomes;

import com.onesignal.OneSignalAPIClient;

/**
 * Compile-only stand-in for a OneSignal type named by com/onesignal/outcomes/OSOutcomeEventsFactory.java
 * (unused code).
 */
public class OSOutcomeEventsV1Service {

    /**
     * Keeps no client, so it makes no requests.
     */
    public OSOutcomeEventsV1Service(OneSignalAPIClient client) {
    }
}

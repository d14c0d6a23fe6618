package com.onesignal.outcomes;

import com.onesignal.OSLogger;
import com.onesignal.outcomes.domain.OSOutcomeEventsRepository;

/**
 * Compile-only stand-in for a OneSignal type named by com/onesignal/outcomes/OSOutcomeEventsFactory.java
 * (unused code).
 */
public class OSOutcomeEventsV2Repository implements OSOutcomeEventsRepository {

    /**
     * Keeps none of its arguments, so it sends nothing.
     */
    public OSOutcomeEventsV2Repository(OSLogger logger, OSOutcomeEventsCache outcomeEventsCache, OSOutcomeEventsV2Service outcomeEventsService) {
    }
}

/*
 * Supplies the outcome-events repository that matches the cache's current V1 or V2 setting. The
 * constructor builds one OSOutcomeEventsCache from the logger, database and preferences, and every
 * repository built afterwards shares it. getRepository creates the repository on first use and, on
 * later calls, checks it against the setting and rebuilds it when the two differ. A rebuild
 * replaces the old repository together with its service.
 */
package com.onesignal.outcomes;

import com.onesignal.OSLogger;
import com.onesignal.OSSharedPreferences;
import com.onesignal.OneSignalAPIClient;
import com.onesignal.OneSignalDb;
import com.onesignal.outcomes.domain.OSOutcomeEventsRepository;

public class OSOutcomeEventsFactory {
    private final OSLogger logger;
    private final OSOutcomeEventsCache outcomeEventsCache;
    private final OneSignalAPIClient apiClient;

    private OSOutcomeEventsRepository repository;
    

    public OSOutcomeEventsFactory(OSLogger logger,
               OneSignalAPIClient apiClient,
               OneSignalDb dbHelper,
               OSSharedPreferences preferences) {
        this.logger = logger;
        this.apiClient = apiClient;
        outcomeEventsCache = new OSOutcomeEventsCache(logger, dbHelper, preferences);
    }

    /**
     * Builds the V2 repository when the cache has the V2 service enabled and the V1 one otherwise;
     * each gets a new service around the same API client.
     */
    private void createRepository() {
        // The setting is read at this moment, so whatever the cache holds now decides the version.
        if (outcomeEventsCache.isOutcomesV2ServiceEnabled()) {
            this.repository = new OSOutcomeEventsV2Repository(logger, outcomeEventsCache, new OSOutcomeEventsV2Service(apiClient));
        } else {
            this.repository = new OSOutcomeEventsV1Repository(logger, outcomeEventsCache, new OSOutcomeEventsV1Service(apiClient));
        }
    }

    // Rebuilds only when the current instance no longer matches the enabled state
    private void validateRepositoryVersion() {
        // e.g. with the setting off and a V1 instance, the first check returns early; with the
        // setting on and that same V1 instance, both checks fall through and a V2 repository is
        // built.
        if (outcomeEventsCache.isOutcomesV2ServiceEnabled() == false &&
            this.repository instanceof OSOutcomeEventsV1Repository) {
            return;
        }

        if (outcomeEventsCache.isOutcomesV2ServiceEnabled() &&
                this.repository instanceof OSOutcomeEventsV2Repository) {
            return;
        }

        createRepository();
    }

    /**
     * Built on first call, then replaced whenever the V2 setting has changed, so callers should not keep
     * the returned instance across calls.
     */
    public OSOutcomeEventsRepository getRepository() {
        if (repository == null)
            createRepository();
        else
            validateRepositoryVersion();

        return repository;
    }
}

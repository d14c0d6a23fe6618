package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Stand-in for the StartApp SDK (not rebuilt): no SDK to start.
 */
public class StartAppSDK {

    /**
     * All three arguments are ignored.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}

package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Stand-in for StartApp ads (not rebuilt): there is no ad to show.
 */
public class StartAppAd {

    public static void disableAutoInterstitial() {
    }

    public static void disableSplash() {
    }

    /**
     * Returns at once without touching the context.
     */
    public static void showAd(Context context) {
    }
}

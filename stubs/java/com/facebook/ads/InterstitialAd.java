package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network interstitial (not rebuilt): it loads no ad and tells its
 * listener "no fill".
 */
public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig(this);
    }

    public void loadAd(LoadAdConfig config) {
        config.noFill();
    }

    public boolean isAdLoaded() {
        // Always false, as no load ever succeeds.
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public void show() {
    }
}

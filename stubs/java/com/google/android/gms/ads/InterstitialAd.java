/*
 * Every load fails, even with no ad unit id set, whereas the library throws IllegalStateException
 * then.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads interstitial (not rebuilt): it loads no ad and tells its
 * listener "no fill" later on the main thread.
 */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(new LoadAdError());
        });
    }

    /**
     * Whether an ad is loaded: never.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows the loaded ad; there is none.
     */
    public void show() {
    }
}

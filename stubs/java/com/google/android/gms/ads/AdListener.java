package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener. As no ad ever shows, only
 * onAdFailedToLoad is called.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClosed() {
    }
}

package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads banner size.
 */
public class AdSize {

    /**
     * The standard 320x50 banner.
     */
    public static final AdSize BANNER = new AdSize();

    /**
     * The anchored adaptive banner for a screen width in dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Ignores both arguments; the size holds no dimensions.
        return new AdSize();
    }
}

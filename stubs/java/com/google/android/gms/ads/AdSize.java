package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads banner size.
 */
public class AdSize extends f {

    /**
     * The standard 320x50 banner.
     */
    public static final AdSize m = new AdSize();

    /**
     * The anchored adaptive banner for a screen width in dp.
     */
    public static AdSize a(Context context, int width) {
        return new AdSize();
    }
}

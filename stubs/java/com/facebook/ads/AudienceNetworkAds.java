package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network (not rebuilt): no SDK to start.
 */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}

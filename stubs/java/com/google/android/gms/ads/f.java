package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads ad size under its shortened name; AdSize extends it.
 */
public class f {
}

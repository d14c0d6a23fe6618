/*
 * Holds no code, message or domain, which the library's error has.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads load error; the stand-ins give it for "no fill".
 */
public class LoadAdError {

    LoadAdError() {
    }
}

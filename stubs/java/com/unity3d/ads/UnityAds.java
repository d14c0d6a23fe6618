package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Unity Ads (not rebuilt): it starts, but no placement is ever ready to show.
 */
public class UnityAds {

    /**
     * Empty, unlike the library's COMPLETED, SKIPPED and ERROR.
     */
    public enum FinishState {
    }

    public enum UnityAdsError {
    }

    public enum UnityAdsInitializationError {
    }

    public static void addListener(IUnityAdsListener listener) {
    }

    public static void initialize(Context context, String gameId, final IUnityAdsInitializationListener listener) {
        // Always reports success, whatever the game id.
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}

package com.unity3d.ads;

/**
 * Stand-in for the Unity Ads listener.
 */
public interface IUnityAdsListener {

    /**
     * Never called, because UnityAds.addListener drops the listener.
     */
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState state);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}

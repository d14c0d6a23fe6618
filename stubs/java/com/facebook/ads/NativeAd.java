package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Stand-in for an Audience Network native ad (not rebuilt): it loads nothing and tells its
 * listener "no fill", so it has no assets.
 */
public class NativeAd implements Ad {

    public NativeAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig(this);
    }

    public void loadAd(LoadAdConfig config) {
        config.noFill();
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void downloadMedia() {
    }

    public String getAdvertiserName() {
        // Every asset getter returns null, where a loaded ad gives text.
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    /**
     * Registers nothing, so no click or impression is ever reported.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }
}

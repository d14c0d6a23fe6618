package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

/**
 * Stand-in for a Google native ad; the stand-in loader never delivers one, so only a type.
 */
public abstract class UnifiedNativeAd {

    /** The advertiser. */
    public abstract String getAdvertiser();

    /** The body text. */
    public abstract String getBody();

    /** The call to action. */
    public abstract String getCallToAction();

    /** The headline. */
    public abstract String getHeadline();

    /** The icon. */
    public abstract Image getIcon();

    /** The media content. */
    public abstract MediaContent getMediaContent();

    /** The price. */
    public abstract String getPrice();

    /** The star rating. */
    public abstract Double getStarRating();

    /** The store. */
    public abstract String getStore();

    public abstract VideoController getVideoController();

    /**
     * Gives only a drawable here, whereas the library's image also gives its Uri and scale.
     */
    public interface Image {

        Drawable getDrawable();
    }

    public interface MediaContent {

        float getAspectRatio();
    }

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}

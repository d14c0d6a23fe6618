/*
 * Abstract here, without the library's play, pause and mute controls.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the video controller of a Google native ad; as no native ad loads, only a type.
 */
public abstract class VideoController {

    /**
     * Whether the ad has video content.
     */
    public abstract boolean hasVideoContent();

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public abstract static class VideoLifecycleCallbacks {

        /**
         * The video has ended.
         */
        public void onVideoEnd() {
        }
    }
}

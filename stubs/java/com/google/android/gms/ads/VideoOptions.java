package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads video options.
 */
public class VideoOptions {

    public static class Builder {

        /**
         * Whether videos start muted.
         */
        public Builder setStartMuted(boolean startMuted) {
            // Ignores the flag, so build always gives empty options.
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}

package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for an Audience Network ad (not rebuilt). LoadAdConfig carries a load's listener,
 * which is told "no fill" later on the main thread.
 */
public interface Ad {

    class LoadAdConfig {
        private final Ad ad;
        private AdListener listener;

        LoadAdConfig(Ad ad) {
            this.ad = ad;
        }

        public LoadAdConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }

        void noFill() {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.onError(ad, AdError.NO_FILL);
            });
        }
    }
}

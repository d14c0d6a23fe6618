package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push service (not rebuilt): setting it up does nothing.
 */
public class OneSignal {

    /**
     * Only Notification here; the library also has None and InAppAlert.
     */
    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean value) {
            return this;
        }

        public void init() {
        }
    }
}

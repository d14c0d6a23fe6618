/*
 * Runs once per process start: it initializes the ad SDKs, restores saved purchases through
 * PrefsStore, replaces the StrictMode VM policy and configures OneSignal push notifications. Each
 * third-party step sits in its own try block, so a failure in one is printed and the steps after
 * it still run.
 */
package com.ralrolor.analyzer.base;

import android.app.Application;
import android.os.StrictMode;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

import app.ads.PrefsStore;

/**
 * Main Application
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            MobileAds.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PrefsStore.loadPurchases(this);

        // Replaces the VM policy with an empty one.
        try {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AudienceNetworkAds.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // All options must be set on the builder before init(), which applies them; in-focus
            // notifications show as system notifications, and the device unsubscribes when the
            // user turns notifications off.
            OneSignal.Builder onesignal = OneSignal.startInit(this);
            onesignal.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
            onesignal.unsubscribeWhenNotificationsAreDisabled(true);
            onesignal.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

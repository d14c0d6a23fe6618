package com.ralrolor.analyzer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import app.api.AppConstants;
import stub.server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the phone's part for tests and the start: runs the stand-in API server on a free loopback
 * port, points the app and the Firebase stand-in at it, and installs the app signed with a
 * certificate that is not the release key.
 */
public class StandIns {

    static ApiServer server;

    public static ApiServer start() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
        }
        String host = "http://127.0.0.1:" + server.port();
        AppConstants.API_URL = host + "/api/v1/";
        AppConstants.LOGIN_URL = host + "/accounts/login/";
        System.setProperty("api.port", "" + server.port());
        System.setProperty("firebase.storage.dir", new File("stubs/firebase").getAbsolutePath());
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = new Signature[]{new Signature("30820122300d06092a864886f70d0101")};
        return server;
    }

    /**
     * Runs the main thread's queue, with background tasks posting to it, until it has stayed empty
     * for a while.
     */
    public static void settle() throws InterruptedException {
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 15; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
            quiet = shadowOf(getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
        shadowOf(getMainLooper()).idle();
    }
}

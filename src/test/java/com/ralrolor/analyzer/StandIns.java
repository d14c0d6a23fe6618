/*
 * Shared helpers for the Robolectric tests. start resets the app singletons and wires the app to
 * one ApiServer reused across tests. settle waits until the main looper and both background pools
 * have stayed idle for a while. The other helpers run the app's own tasks (login refresh,
 * followers, posts, reactions): each starts a task and settles before returning what its listener
 * collected. start must run first, because login and the request helpers use the URLs it sets.
 */
package com.ralrolor.analyzer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Parcel;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;

import app.ads.AdManager;
import app.ads.AppSettings;
import app.api.ApiClient;
import app.api.AppConstants;
import app.api.request.BaseRequest;
import app.tasks.FollowerRequestTask;
import app.tasks.LikerRequestTask;
import app.tasks.MediaRequestTask;
import app.tasks.TaskExecutor;
import app.tasks.UserRefreshTask;
import flutter.android.model.FollowerData;
import flutter.android.model.MediaData;
import flutter.android.model.UserData;
import flutter.android.view.CircleProgressBar;
import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import stub.server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the phone's part for tests and the start: runs the stand-in API server on a free loopback
 * port, points the app and the Firebase stand-in at it, and installs the app signed with a
 * certificate that is not the release key.
 */
public class StandIns {

    /**
     * Created once per JVM with port 0, which lets the server take a free port; later start calls
     * reuse it.
     */
    static ApiServer server;

    /**
     * Also starts from a fresh AppSettings and AdManager: the app's singletons outlive a test in
     * Robolectric.
     */
    public static ApiServer start() throws IOException {
        AppSettings.instance = null;
        AdManager.instance = null;
        if (server == null) {
            server = ApiServer.start(0);
        }
        String host = "http://127.0.0.1:" + server.port();
        AppConstants.API_URL = host + "/api/v1/";
        AppConstants.LOGIN_URL = host + "/accounts/login/";
        // Published as system properties so that other test code can reach the same server;
        // PurchasesAndAdsTest.openComments reads api.port.
        System.setProperty("api.port", "" + server.port());
        System.setProperty("firebase.storage.dir", new File("stubs/firebase").getAbsolutePath());
        Context context = RuntimeEnvironment.getApplication();
        // Replaces the installed package's signatures through Robolectric's mutable PackageInfo,
        // so any signature read by the app sees this certificate.
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = new Signature[]{new Signature("30820122300d06092a864886f70d0101")};
        return server;
    }

    /**
     * Runs the main thread's queue until it is empty and the background tasks (AsyncTask's pool and
     * the app's TaskExecutor) have all finished, for a while in a row.
     */
    public static void settle() throws InterruptedException {
        // Returns only after ten quiet rounds in a row of about 20 ms each, roughly 200 ms with
        // nothing running. The 1500-round cap limits the wait to about 30 s of sleep, after which
        // it returns anyway without failing.
        int quiet = 0;
        for (int i = 0; i < 1500 && quiet < 10; i++) {
            // Idling runs posted main-thread work, which may hand new jobs to the pools. The sleep
            // gives background threads time to run and post their results back.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
            boolean busy = !shadowOf(getMainLooper()).isIdle() || busy((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR)
                    || busy(TaskExecutor.getInstance().getExecutor());
            // Any busy round resets the count, so a task that posts a follow-up restarts the
            // ten-round wait.
            quiet = busy ? 0 : quiet + 1;
        }
        // A last idle delivers anything posted during the final quiet round.
        shadowOf(getMainLooper()).idle();
    }

    private static boolean busy(ThreadPoolExecutor executor) {
        // A pool is busy while a thread runs a task or any task is still queued.
        return executor.getActiveCount() > 0 || !executor.getQueue().isEmpty();
    }

    /** Keeps every thread of the app's TaskExecutor waiting until the latch is counted down. */
    public static CountDownLatch holdTasks() {
        CountDownLatch hold = new CountDownLatch(1);
        ThreadPoolExecutor executor = TaskExecutor.getInstance().getExecutor();
        // One waiting job per core thread takes up the core threads, so app tasks submitted later
        // queue until hold.countDown(). An interrupt ends a waiting job early.
        for (int i = 0; i < executor.getCorePoolSize(); i++) {
            executor.execute(() -> { try { hold.await(); } catch (InterruptedException e) { } });
        }
        return hold;
    }

    /** The account's session on a network that is down from the given request on (1 is the first). */
    public static ApiClient downFrom(final UserData user, final int failing) {
        return new ApiClient(user.getEmail(), user.getUserId()) {
            int sent;

            @Override
            public <T> T execute(BaseRequest<T> request) throws IOException {
                // The pre-increment makes the first request number 1. With failing 3, requests 1
                // and 2 go through the user's own api, and request 3 and every later one throw.
                if (++sent >= failing) throw new IOException("network is down");
                return user.getApi().execute(request);
            }
        };
    }

    /**
     * Logs an account of stubs/data/accounts.json in as its login page does, and returns it as
     * MainActivity holds it after its refresh (UserRefreshTask), the session as its api.
     */
    public static UserData login(String username, String password) throws Exception {
        ApiClient api = new ApiClient(username, null);
        api.init();
        // Posts the login form straight to LOGIN_URL and closes the response unread; only the
        // cookies stored by the client's cookie jar are used.
        api.getClient().newCall(new Request.Builder().url(AppConstants.LOGIN_URL)
                .post(new FormBody.Builder().add("username", username).add("password", password).build())
                .build()).execute().close();
        for (Cookie cookie : api.getClient().cookieJar().loadForRequest(HttpUrl.get(AppConstants.API_URL))) {
            // The ds_user_id cookie for the API URL gives the numeric account id. If the cookie is
            // absent, the id stays unset.
            if (cookie.name().equals("ds_user_id")) api.setUserId(Long.parseLong(cookie.value()));
        }
        UserData user = new UserData();
        user.setEmail(username);
        // The username is set to the account id until the refresh returns the account's data.
        user.setUsername(api.getUserId());
        user.setUserId(api.getUserId());
        user.setApi(api);
        final UserData[] refreshed = new UserData[1];
        UserRefreshTask task = new UserRefreshTask(user);
        task.setListener(new UserRefreshTask.UserRefreshListener() {
            public void onRefreshed(UserData data) { refreshed[0] = data; }
            public void onAuthFailed(UserData oldData) { }
            public void onRefreshFailed(UserData data, String msg) { }
        });
        task.execute();
        settle();
        // Null when the refresh reports an auth or refresh failure, since those callbacks record
        // nothing, or when it has not finished within settle's wait.
        return refreshed[0];
    }

    /** Starts the screen with the intent as it arrives on a device: through a parcel. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a parcel and reading it back gives the activity new copies of its
        // extras, as a real delivery does, rather than the test's own objects.
        intent.setClassName(RuntimeEnvironment.getApplication(), screen.getName()).writeToParcel(parcel, 0);
        // Rewinds the parcel to its start so reading begins at the first written byte.
        parcel.setDataPosition(0);
        T activity = Robolectric.buildActivity(screen, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        parcel.recycle();
        settle();
        return activity;
    }

    /** The account's followers (32) or following (12), as DetailActivity's FollowerRequestTask gathers them. */
    public static ArrayList<FollowerData> follows(UserData user, ApiClient api, int type) throws Exception {
        final ArrayList<FollowerData> result = new ArrayList<>();
        FollowerRequestTask task = new FollowerRequestTask(user, api);
        task.setFollowType(type);
        // The task is given plain views for its counter and progress display.
        task.setCountView(new TextView(RuntimeEnvironment.getApplication()));
        task.setProgressBar(new CircleProgressBar(RuntimeEnvironment.getApplication()));
        task.setListener(new FollowerRequestTask.FollowerListener() {
            public void onFollowersLoaded(int followType, ArrayList<FollowerData> data) { result.addAll(data); }
            public void onFollowersError(int errorCode) { }
        });
        task.execute();
        // Errors are dropped, so a failed load returns whatever was gathered before it, possibly
        // an empty list.
        settle();
        return result;
    }

    /** The account's posts, as DetailActivity's MediaRequestTask gathers them. */
    public static ArrayList<MediaData> posts(UserData user, ApiClient api) throws Exception {
        final ArrayList<MediaData> result = new ArrayList<>();
        MediaRequestTask task = new MediaRequestTask(user, api);
        task.setCountView(new TextView(RuntimeEnvironment.getApplication()));
        task.setProgressBar(new CircleProgressBar(RuntimeEnvironment.getApplication()));
        task.setListener(new MediaRequestTask.MediaListener() {
            public void onMediaLoaded(ArrayList<MediaData> data) { result.addAll(data); }
            public void onLoadProgress() { }
            public void onError(int errorCode) { }
            public void onCancelled() { }
        });
        task.execute();
        // Errors and cancellation record nothing, so the list may be partial or empty.
        settle();
        return result;
    }

    /** The likers (33) or commenters (66) of every post, one LikerRequestTask each. */
    public static ArrayList<FollowerData> reactions(int type, List<MediaData> posts, ApiClient api) throws Exception {
        final ArrayList<FollowerData> result = new ArrayList<>();
        // Every task starts before the single settle, so they run together and results are
        // appended in arrival order rather than post order.
        for (MediaData post : posts) {
            LikerRequestTask task = new LikerRequestTask(type, post, api);
            task.setListener(new LikerRequestTask.LikerListener() {
                public void onLikersLoaded(int type, ArrayList<FollowerData> data) { result.addAll(data); }
                public void onError(int errorCode) { }
            });
            task.execute();
        }
        settle();
        return result;
    }
}

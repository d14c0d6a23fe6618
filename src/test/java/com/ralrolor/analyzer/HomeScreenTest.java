/*
 * Robolectric tests that drive the app's entry screens end to end: SplashActivity's handling of
 * the remote config, MainActivity's account list, login through LoginActivity, refreshing saved
 * accounts, settings, the daily counter-reset alarm and the connectivity receiver. Each test
 * starts from setUp, and the helpers build activities, call StandIns.settle and poll with waitFor
 * so that asynchronous results are in place before asserting. mainWithAlice chains openMain, the
 * add button, logIn and receiveResult, and most account tests build on what it leaves in
 * UserStorage. Order matters across helpers: a later openMain reads whatever earlier steps saved.
 */
package com.ralrolor.analyzer;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;
import com.ralrolor.analyzer.fragment.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.Callable;

import app.ads.AppSettings;
import app.ads.DataHolder;
import app.ads.PrefsStore;
import app.analysis.StoragePaths;
import app.api.AppConstants;
import app.tasks.ConfigFetchTask;
import flutter.android.job.CounterResetService;
import flutter.android.job.NetworkStateReceiver;
import flutter.android.model.UserData;
import flutter.android.utils.UserStorage;
import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's jobs, from MainActivity (and the splash behind its signature check) on the
 * stand-in server: accounts, login, refresh, settings, the daily quota and the network receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Application context from RuntimeEnvironment, shared by the UserStorage, StoragePaths and
     * PrefsStore calls and by system-service lookups.
     */
    Context context;

    @Before
    public void setUp() throws Exception {
        // Runs before any activity is built in every test, so each test begins from the same
        // StandIns state.
        StandIns.start();
        context = RuntimeEnvironment.getApplication();
    }

    private MainActivity openMain() throws Exception {
        // setup() takes the activity through create, start and resume, so work done in onResume,
        // such as registering the network receiver, has already happened.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.settle();
        return main;
    }

    /** Settles until done holds; the stand-in's answers may take longer than one settle. */
    private void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 50 rounds of a 100 ms sleep plus settle, about five seconds at most, and
        // stops as soon as done is true; for example, if done turns true after the third settle
        // the loop exits with i = 3 after 300 ms of sleeping.
        for (int i = 0; i < 50 && !done.call(); i++) {
            Thread.sleep(100);
            StandIns.settle();
        }
        // Calls done once more so that a timeout fails the test instead of returning silently.
        assertTrue(done.call());
    }

    /**
     * Logs in on a LoginActivity: the WebView renders nothing here, so the test posts the page's
     * form and hands its cookies to CookieManager, then the page's WebViewClient goes on.
     */
    private LoginActivity logIn(Intent intent, String username, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // A fresh OkHttpClient posts the username and password form straight to LOGIN_URL,
        // standing in for what the page would submit.
        Response page = new OkHttpClient().newCall(new Request.Builder().url(AppConstants.LOGIN_URL)
                .post(new FormBody.Builder().add("username", username).add("password", password).build()).build()).execute();
        // Each Set-Cookie header is copied into CookieManager under LOGIN_URL, which is where the
        // page's client will look once onPageFinished fires.
        for (String cookie : page.headers("Set-Cookie")) {
            CookieManager.getInstance().setCookie(AppConstants.LOGIN_URL, cookie);
        }
        // Only the headers are needed; closing the response releases its connection without
        // reading the body.
        page.close();
        WebView webView = login.binding.webView;
        shadowOf(webView).getWebViewClient().onPageFinished(webView, AppConstants.LOGIN_URL);
        // Returns only once the activity is finishing, so its result code and result intent are
        // already set for the caller to read.
        waitFor(() -> login.isFinishing());
        return login;
    }

    /**
     * "+" opens LoginActivity for result 829, whose result goes back to MainActivity; returns it
     * once alice.river is in its list and her account and cookies are saved.
     */
    private MainActivity mainWithAlice() throws Exception {
        final MainActivity main = openMain();
        main.binding.addButton.performClick();
        shadowOf(main).getNextStartedActivity(); // also listed as a plain start
        // The result-start record carries the request code and the intent that receiveResult must
        // be matched against.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(829, started.requestCode);
        LoginActivity login = logIn(started.intent, "alice.river", "alice-pass");
        // Passing LoginActivity's result code and intent back through receiveResult stands in for
        // the framework delivering onActivityResult to MainActivity.
        shadowOf(main).receiveResult(started.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // Waits on all three effects of the login: one user in the list, saved user data, and
        // cookies stored under "1001", the key later tests use for this account.
        waitFor(() -> main.users.size() == 1 && UserStorage.loadUserData(context) != null
                && UserStorage.loadCookies(context, "1001") != null);
        return main;
    }

    private View row(MainActivity main, int position, int id) {
        RecyclerView list = main.binding.recyclerView;
        // Measuring and laying out at 720 by 1280 makes the RecyclerView create its view holders;
        // without it, findViewHolderForAdapterPosition returns null. Each call repeats the layout
        // so it reflects the current list.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String text(MainActivity main, int position, int id) {
        return ((TextView) row(main, position, id)).getText().toString();
    }

    private String dialogText(int id) {
        // Reads from whichever dialog was shown most recently, so callers must assert right after
        // the dialog they mean appears.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void splashLoadsConfigThenOpensMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The toast is already shown when setup returns, confirming the refused signature path
        // ran.
        assertEquals("This app is sign with other key!!", ShadowToast.getTextOfLatestToast());
        // The refused check never starts the 2 s delay; the test lets it be over.
        splash.delayElapsed = true;
        // The config fetch is driven by hand against the app's FirebaseStorage reference, and
        // settle lets its callbacks complete before the settings are read.
        new ConfigFetchTask(splash, splash).fetchRemoteConfig(FirebaseStorage.getInstance().getReference());
        StandIns.settle();
        AppSettings settings = AppSettings.getInstance();
        assertEquals("Analyzer", settings.analyzerName);
        assertEquals("@Analyzer#Analyzer", settings.analyzerTag);
        assertEquals("com.example.house.one", settings.imageAds.get(0).getLabel());
        assertEquals("com.example.house.two", settings.popupAds.get(0).getLabel());
        assertEquals("com.example.house.three", settings.slideAds.get(0).getLabel());
        // A successful config ends the splash: MainActivity is started and the splash finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAsksForUpdateNewAppOrShowsAnErrorAsTheConfigSays() throws Exception {
        // A temporary folder set as firebase.storage.dir receives a rewritten copy of
        // stubs/firebase/data for each case.
        File folder = Files.createTempDirectory("firebase").toFile();
        System.setProperty("firebase.storage.dir", folder.getAbsolutePath());
        String data = new String(Files.readAllBytes(new File("stubs/firebase/data").toPath()), StandardCharsets.UTF_8);
        // Each row holds a replacement fragment and the dialog title expected for it; the third
        // row leaves status out entirely, and only the "New App!" row expects the negative button
        // to be visible.
        String[][] cases = {
                {"\"status\":503,\"force\":0,\"version\":1.0,\"change\":\"\"", "Server Error!!"},
                {"\"status\":200,\"force\":1,\"version\":2.0,\"change\":\"\"", "Update"},
                {"\"force\":0,\"version\":1.0,\"change\":\"\"", "No Internet Connection"},
                {"\"status\":501,\"force\":0,\"version\":1.0,\"change\":\"com.example.newer\"", "New App!"}};
        SplashActivity splash = null;
        for (String[] config : cases) {
            // replace only has an effect if the stub contains exactly the status 200 fragment;
            // otherwise the file is written unchanged.
            Files.write(new File(folder, "data").toPath(), data.replace(
                    "\"status\":200,\"force\":0,\"version\":1.0,\"change\":\"\"", config[0]).getBytes(StandardCharsets.UTF_8));
            // A new splash is built for every case, so the latest alert dialog after settle
            // belongs to this case, and no activity may have been started.
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            splash.delayElapsed = true;
            new ConfigFetchTask(splash, splash).fetchRemoteConfig(FirebaseStorage.getInstance().getReference());
            StandIns.settle();
            android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(config[1], shadowOf(dialog).getTitle().toString());
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertEquals(config[1].equals("New App!"), dialog.getButton(Dialog.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        }
        // After the loop, splash and the latest dialog belong to the last case, so the positive
        // button opens the market page for the package given in change.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        StandIns.settle();
        assertEquals("market://details?id=com.example.newer", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void addAccountShowsItWithItsCountsAndAsksToBuyForASecond() throws Exception {
        // This first MainActivity is only used to check the empty state; mainWithAlice builds its
        // own.
        assertEquals(View.VISIBLE, openMain().binding.welcomeCard.getVisibility());
        MainActivity main = mainWithAlice();
        assertEquals("alice.river added successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.binding.recyclerView.getVisibility());
        assertEquals("alice.river", text(main, 0, R.id.name));
        // Follower, following and post counts come from the server's answer for alice.river; the
        // saved UserData holds the post count, "5", in its category.
        assertEquals("4", text(main, 0, R.id.follower));
        assertEquals("3", text(main, 0, R.id.following));
        assertEquals("5", text(main, 0, R.id.post));
        assertEquals("5", UserStorage.loadUserData(context).get(0).getCategory());

        // Without the purchase a second add starts nothing and shows messageDialog instead; its
        // positive button leads to PurchaseActivity.
        main.binding.addButton.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.messageDialog.isShowing());
        assertEquals("Purchase \"Multiple accounts\" to add more accounts.", dialogText(R.id.message));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reopenRestoresAndRefreshesSavedAccounts() throws Exception {
        mainWithAlice();
        // Last time the account had two followers and six posts, and it had been analysed.
        UserData last = UserStorage.loadUserData(context).get(0);
        // The saved record keeps the follower count in fullName and the post count in category, so
        // the refresh compares against them: followers 4 against 2 shows "+2", posts 5 against 6
        // shows "-1", and following shows "-".
        last.setFullName("2");
        last.setCategory("6");
        UserStorage.saveUserData(context, last, true);
        StoragePaths.activityListFile(context, 1, "1001", true);
        StoragePaths.activityListFile(context, 2, "1001", true);

        final MainActivity main = openMain();
        // The refresh is done once the reloaded user's fullName holds the new follower count, "4".
        waitFor(() -> "4".equals(main.users.get(0).getFullName()));
        assertEquals("alice.river updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("4", text(main, 0, R.id.follower));
        assertEquals("+2", text(main, 0, R.id.follower_change));
        assertEquals("-", text(main, 0, R.id.following_change));
        assertEquals("-1", text(main, 0, R.id.post_change));
        assertEquals(View.GONE, row(main, 0, R.id.checker).getVisibility());
    }

    @Test
    public void expiredSessionAsksToLogInAgainAsThatAccount() throws Exception {
        mainWithAlice();
        // The saved session is one the server no longer knows.
        HashMap<String, Cookie> cookies = new HashMap<>();
        for (Cookie cookie : UserStorage.loadCookies(context, "1001")) {
            // Every cookie is kept except sessionid, which is rebuilt with the value "expired" but
            // the same domain and expiry. The map is keyed by name, so a repeated name keeps only
            // the last cookie.
            cookies.put(cookie.name(), cookie.name().equals("sessionid") ? new Cookie.Builder().name("sessionid")
                    .value("expired").domain(cookie.domain()).path("/").expiresAt(cookie.expiresAt()).build() : cookie);
        }
        UserStorage.saveCookies(context, cookies, "1001");

        MainActivity main = openMain();
        waitFor(() -> main.messageDialog.isShowing());
        assertEquals("The session of alice.river has expired. Please log in again.", dialogText(R.id.message));
        assertEquals(View.VISIBLE, row(main, 0, R.id.expired).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // Drops the plain start entry that the result start also records, as in mainWithAlice.
        shadowOf(main).getNextStartedActivity();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The relogin intent carries the expired account's UserData, which ties the login to
        // alice.river.
        assertEquals("alice.river", ((UserData) started.intent.getParcelableExtra("user_data")).getEmail());
        // Logging in as another account without the multiple-accounts purchase asks to buy it.
        LoginActivity login = logIn(started.intent, "bob_stone", "bob-pass");
        shadowOf(main).receiveResult(started.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        StandIns.settle();
        // Logging in as bob_stone adds nothing; the account count stays at one and the purchase
        // message is shown instead.
        assertEquals(1, main.users.size());
        assertEquals("Purchase \"Multiple accounts\" to add more accounts.", dialogText(R.id.message));
    }

    @Test
    public void logoutRemovesTheAccountForGood() throws Exception {
        MainActivity main = mainWithAlice();
        row(main, 0, R.id.logout).performClick();
        assertEquals("Log out alice.river?", dialogText(R.id.message));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // The list and the welcome card change at once on confirming; the reopened activity then
        // shows that the removal was saved, not just made in memory.
        assertTrue(main.users.isEmpty());
        assertEquals(View.VISIBLE, main.binding.welcomeCard.getVisibility());
        StandIns.settle();

        MainActivity again = openMain();
        assertTrue(again.users.isEmpty());
        assertEquals(View.VISIBLE, again.binding.welcomeCard.getVisibility());
    }

    @Test
    public void tapAccountOpensItsAnalysis() throws Exception {
        MainActivity main = mainWithAlice();
        row(main, 0, R.id.main_linear).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries mode_analyzer 44 and the account's username "1001".
        assertEquals(44, detail.getIntExtra("mode_analyzer", 0));
        assertEquals("1001", ((UserData) detail.getParcelableExtra("user_data")).getUsername());
        // assertSame checks that DataHolder holds the same UserData and API objects as the list,
        // not copies.
        assertSame(main.users.get(0), DataHolder.getUserData());
        assertSame(main.users.get(0).getApi(), DataHolder.getApi());
        // Opening the analysis also writes the login user file, which may finish only after the
        // click returns.
        waitFor(() -> StoragePaths.loginUserFile(context, false).length() > 0);
    }

    @Test
    public void settingsHoldThePreferencesAndThePrivacyPage() throws Exception {
        MainActivity main = openMain();
        main.binding.settingButton.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // The settings screen uses the platform fragment manager, with SettingsFragment in
        // main_frame.
        SettingsFragment fragment = (SettingsFragment) settings.getFragmentManager().findFragmentById(R.id.main_frame);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // Layout gives the ListView children, so getChildAt returns real rows to click.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // Rows 1, 2 and 0 each flip one preference, checked right after each click; row 3 opens
        // the privacy page.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(PrefsStore.isSkipLoadingPosts(context));
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertFalse(PrefsStore.isResetNotificationEnabled(context));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(PrefsStore.isHideConfirmationDialog(context));

        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        // The privacy page is a LoginActivity opened with id 44; it loads HTML data into its
        // WebView instead of a URL.
        assertEquals(44, privacy.getIntExtra("id", 0));
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, privacy).setup().get();
        assertEquals("Privacy policy", page.binding.titleView.getText().toString());
        assertTrue(shadowOf(page.binding.webView).getLastLoadData().data.contains("<h3>Privacy policy</h3>"));
    }

    @Test
    public void dailyQuotaAlarmResetsTheCounterAndSurvivesAReboot() throws Exception {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(manager);
        // AppSettings is a singleton, so setting this flag carries into the next openMain; with
        // unlimited bought no alarm is scheduled.
        AppSettings.getInstance().unlimitedPurchased = true;
        openMain();
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        AppSettings.getInstance().unlimitedPurchased = false;
        openMain();
        // Without the purchase, opening MainActivity schedules a daily repeating alarm whose
        // PendingIntent targets CounterResetService.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Intent reset = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(CounterResetService.class.getName(), reset.getComponent().getClassName());

        // The counter is set to 3 both in the "pref" preferences and in memory, so the test can
        // see the service clear both.
        context.getSharedPreferences("pref", 0).edit().putInt("counter", 3).commit();
        AppSettings.getInstance().usageCounter = 3;
        CounterResetService service = Robolectric.buildIntentService(CounterResetService.class, reset).create().get();
        // onHandleIntent is called directly; creating the service does not run it.
        service.onHandleIntent(reset);
        assertEquals(0, AppSettings.getInstance().usageCounter);
        assertEquals(0, context.getSharedPreferences("pref", 0).getInt("counter", -1));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reset also posts notification 9956 with the renewal text.
        assertEquals("Your free profile analyses have been renewed.",
                shadowOf(shadowOf(notifications).getNotification(9956)).getContentText().toString());

        manager.cancel(alarm.operation); // a reboot drops the alarms
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        StandIns.settle();
        // After the boot broadcast and settle, a new alarm targets the same service component.
        assertEquals(reset.getComponent(), shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getComponent());
    }

    @Test
    public void networkReceiverListensWhileMainIsInFront() throws Exception {
        // The controller is kept so the test can pause and resume the same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        NetworkStateReceiver receiver = controller.get().networkReceiver;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The receiver is registered while the activity is resumed, dropped on pause, and
        // registered again on resume.
        assertTrue(registered(app, receiver));
        controller.pause();
        assertFalse(registered(app, receiver));
        controller.resume();
        assertTrue(registered(app, receiver));
    }

    private boolean registered(ShadowApplication app, BroadcastReceiver receiver) {
        for (ShadowApplication.Wrapper wrapper : app.getRegisteredReceivers()) {
            // A match needs the very same receiver instance and a filter that has
            // CONNECTIVITY_ACTION.
            if (wrapper.broadcastReceiver == receiver && wrapper.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) return true;
        }
        return false;
    }
}

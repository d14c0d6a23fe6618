/*
 * Drives the purchase screen, the purchase prompts on other screens and the ad slots through
 * Robolectric, and checks the AppSettings flags that each purchase sets. Each test opens screens
 * with hand-built intents, calls StandIns.settle so the main looper and task pools finish, and
 * then reads views, toasts, started intents and the flags. A purchase is always made in the same
 * order: BillingClient.addTestPurchase registers the sale, and then the row's buy button is
 * tapped. Because sales stay registered for the rest of the JVM run, rows bought in one test
 * remain owned in later tests. The helpers rely on SKUS matching the purchase screen's row order.
 */
package com.ralrolor.analyzer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.ralrolor.analyzer.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.AdManager;
import app.ads.AppSettings;
import app.ads.DataHolder;
import app.tasks.ConfigFetchTask;
import flutter.android.model.AppData;
import flutter.android.model.FollowerData;
import flutter.android.model.MediaData;
import flutter.android.model.MediaEntry;
import flutter.android.model.UserData;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Purchases through the billing stand-in and the gates they lift, and the ads falling back to the
 * house ads of the config. BillingClient.addTestPurchase cannot be undone within the JVM, so no
 * test here counts on a product being unowned except "all" (purchase_ll), which no test adds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h4000dp")
public class PurchasesAndAdsTest {

    /**
     * Product ids in the purchase screen's row order. For i from 0 to 4, index i is both the row
     * position and the index of the matching flag in flags(). Index 5 is the bundle, and it counts
     * toward every flag.
     */
    static final String[] SKUS = {"purchase_mltpl", "purchase_dtl", "purchase_nlmtd", "purchase_xprt", "purchase_rmv", "purchase_ll"};

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so AppSettings and AdManager start empty and the API URLs point
        // at the running server. The server itself is started once and then reused.
        StandIns.start();
    }

    @Test
    public void purchaseScreenSellsThroughBilling() throws Exception {
        PurchaseActivity screen = openPurchase(null);
        assertEquals("Purchase", screen.binding.titleView.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.recyclerView.getVisibility());
        assertEquals(View.GONE, screen.binding.progressBar.getVisibility());
        // All six rows must be laid out at once so that row(screen, i) finds a holder for every
        // position. The 4000dp-high screen set in @Config gives them room.
        assertEquals(6, screen.binding.recyclerView.getChildCount());
        assertEquals(Arrays.asList("Multiple accounts", "Detailed likers and commenters", "Unlimited profile analyzer",
                "Export lists", "Remove ads", "All features"), rowTexts(screen, R.id.title));
        assertEquals("Use the app without ads.", rowTexts(screen, R.id.description).get(4));

        // Nobody has paid for "all": the flow ends as the user cancelled.
        boolean[] before = flags();
        row(screen, 5).findViewById(R.id.purchase).performClick();
        StandIns.settle();
        assertFalse(screen.products.get(5).isPurchased());
        assertEquals(View.VISIBLE, row(screen, 5).findViewById(R.id.purchase).getVisibility());
        // The whole flag array is compared, so no gate may be lifted by the cancelled flow.
        assertArrayEquals(before, flags());

        // A purchase of "export" made on the store is acknowledged, stored and shown as owned.
        BillingClient.addTestPurchase("purchase_xprt");
        // The store's record is read before the tap: the sale exists but is not yet acknowledged.
        // The later check therefore shows that the screen's purchase handling acknowledges it.
        assertFalse(lastTestPurchase(screen, "purchase_xprt").isAcknowledged());
        row(screen, 3).findViewById(R.id.purchase).performClick();
        StandIns.settle();
        assertEquals("Thank you.", ShadowToast.getTextOfLatestToast());
        assertTrue(lastTestPurchase(screen, "purchase_xprt").isAcknowledged());
        assertOwned(screen, 3);
        assertTrue(AppSettings.getInstance().expertMode);
        // The stored flag is keyed by the product id in the "pref" shared preferences.
        assertTrue(screen.getSharedPreferences("pref", 0).getBoolean("purchase_xprt", false));
        // Each flag is set exactly by its own product or by "all".
        boolean[] flags = flags();
        // Only indices 0 to 4 are checked, because SKUS[5] has no flag of its own. With only
        // export owned, flags[3] must be true and the other four false.
        for (int i = 0; i < 5; i++) {
            assertEquals(SKUS[i], screen.products.get(i).isPurchased() || screen.products.get(5).isPurchased(), flags[i]);
        }

        // After a restart the application loads the purchase, and the screen shows it owned.
        AppSettings.instance = null;
        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreate();
        // After the singleton is cleared, expertMode can only come from what the application loads
        // in onCreate.
        assertTrue(AppSettings.getInstance().expertMode);
        assertOwned(openPurchase(null), 3);
    }

    @Test
    public void multipleAccountsPromptUntilBought() throws Exception {
        // setup() takes the activity through create, start and resume, and settle lets its startup
        // work finish before the first tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.settle();
        main.binding.addButton.performClick();
        // The first account needs no purchase, so the add button goes straight to LoginActivity
        // and waits for a result.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The account is placed in DataHolder before the login result is delivered. The test then
        // expects main.users to hold exactly one account.
        DataHolder.setUserData(StandIns.login("alice.river", "alice-pass"));
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("RESULT", 66));
        StandIns.settle();
        assertEquals(1, main.users.size());

        // A second account needs "multiple accounts": prompt 1000 opens the purchase screen.
        main.binding.addButton.performClick();
        // The second tap starts no activity; a message dialog explains the gate instead.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals("Purchase \"Multiple accounts\" to add more accounts.", text(main.messageDialog.findViewById(R.id.message)));
        // Row 0 is "Multiple accounts".
        buyFromPrompt(main, main.messageDialog.findViewById(R.id.positive), 0);

        // The same MainActivity instance now reaches LoginActivity, so the gate is read at tap
        // time.
        main.binding.addButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void exportPromptUntilBought() throws Exception {
        FollowerActivity list = openFollowers(StandIns.login("alice.river", "alice-pass"));

        // Export without "export lists": prompt 1008 opens the purchase screen.
        list.binding.menuButton.performClick();
        // The export item is run through the popup's menu after the menu button has built the
        // popup.
        list.popupMenu.getMenu().performIdentifierAction(R.id.menu_export, 0);
        assertTrue(list.dialog.isShowing());
        assertEquals("Purchase \"Export lists\" to export lists.", text(list.dialog.findViewById(R.id.message)));
        // Row 3 is "Export lists".
        buyFromPrompt(list, list.dialog.findViewById(R.id.positive), 3);

        list.popupMenu.getMenu().performIdentifierAction(R.id.menu_export, 0);
        Intent export = shadowOf(list).getNextStartedActivity();
        assertEquals(ExportActivity.class.getName(), export.getComponent().getClassName());
        // The export intent carries count_type 0. The two followers stored by openFollowers are
        // still in DataHolder for the export screen.
        assertEquals(0, export.getIntExtra("count_type", -1));
        assertEquals(2, DataHolder.getFollowers().size());
    }

    @Test
    public void commentsAndQuotaGatesUntilBought() throws Exception {
        UserData alice = StandIns.login("alice.river", "alice-pass");
        DataHolder.setApi(alice.getApi());
        // A counter of 4 is shown as 4/4, which means today's free analyses are used up, so the
        // analyze tap below is refused.
        AppSettings.getInstance().usageCounter = 4;
        CommentActivity comments = openComments(alice);
        View header = comments.binding.recyclerView.getChildAt(0);
        assertEquals("Free analyses used today: 4/4", text(header.findViewById(R.id.quota_text)));
        // The purchase area in the header stays visible while "unlimited" is not owned.
        assertEquals(View.VISIBLE, header.findViewById(R.id.purchase_linear).getVisibility());

        // Other users' comments need "detailed likers and commenters": a PurchaseView stands in
        // for them, and the fifth analysis of the day needs "unlimited".
        assertEquals(2, comments.binding.recyclerView.getChildCount());
        // The second child is a purchase view standing in place of the comment.
        View purchaseView = comments.binding.recyclerView.getChildAt(1);
        assertTrue(text(purchaseView.findViewById(R.id.purchase_text)).contains("\"Detailed likers and commenters\""));
        header.findViewById(R.id.analyze).performClick();
        assertEquals("You have used all free profile analyses for today", ShadowToast.getTextOfLatestToast());
        // No DetailActivity starts while the quota is spent.
        assertNull(shadowOf(comments).getNextStartedActivity());
        // Buys "detailed" (row 1) from the purchase view, then "unlimited" (row 2) from the
        // header. The old views are out of date after that, so the screen is opened again.
        buyFromPrompt(comments, purchaseView.findViewById(R.id.purchase_btn), 1);
        buyFromPrompt(comments, header.findViewById(R.id.purchase_btn), 2);

        comments = openComments(alice);
        assertEquals(2, comments.binding.recyclerView.getChildCount());
        // Row 1 now shows the comment built in openComments instead of the purchase view.
        assertEquals("Wow #goldenhour", text(comments.binding.recyclerView.getChildAt(1).findViewById(R.id.comment)));
        header = comments.binding.recyclerView.getChildAt(0);
        assertEquals(View.GONE, header.findViewById(R.id.purchase_linear).getVisibility());
        header.findViewById(R.id.analyze).performClick();
        Intent detail = shadowOf(comments).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The analyzer mode 55 given to openComments is passed on to DetailActivity.
        assertEquals(55, detail.getIntExtra("mode_analyzer", 0));
    }

    @Test
    public void houseAdsFillTheSlotsUntilRemoveAdsIsBought() throws Exception {
        // The splash's config fetch lists the house ads and stores their pictures.
        final int[] status = new int[1];
        // Runs the splash's config fetch against the Firebase storage root. The listener records
        // only the status code, and a failure leaves it at 0.
        new ConfigFetchTask(RuntimeEnvironment.getApplication(), new ConfigFetchTask.ConfigListener() {
            public void onConfigLoaded(boolean updateRequired, int code, String changeLog, int force) { status[0] = code; }
            public void onConfigFailed() { }
        }).fetchRemoteConfig(com.google.firebase.storage.FirebaseStorage.getInstance().getReference());
        StandIns.settle();
        // A code of 200 means the fetch completed.
        assertEquals(200, status[0]);
        AppSettings settings = AppSettings.getInstance();
        // Each of the three ad lists holds exactly one house ad.
        assertHouseAd(settings.imageAds, "ad1.png", "com.example.house.one");
        assertHouseAd(settings.popupAds, "ad2.png", "com.example.house.two");
        assertHouseAd(settings.slideAds, "ad3.png", "com.example.house.three");

        // The ad networks have no fill: the banner shows the first house ad, the native card the
        // third, and the popup the second, with its close button.
        UserData alice = StandIns.login("alice.river", "alice-pass");
        FollowerActivity list = openFollowers(alice);
        // The center pixel shows which stored picture a slot displays; this color is the one
        // expected for ad1.png.
        assertEquals(0xffd32f2f, pictureColor(list.binding.adBar));
        // The test expects the second displayed entry to be selected while ads show, and not
        // selected once "remove ads" is owned.
        assertTrue(list.displayedFollowers.get(1).isSelected());
        ExportActivity export = openExport(alice);
        assertEquals(0xff1976d2, pictureColor(export.binding.rootFrame));
        Intent popup = null;
        // showPopupAd does not open a popup on every call, so it is tried up to 60 times until an
        // AdsActivity starts. If none starts, popup stays null and the next line fails.
        for (int i = 0; i < 60 && popup == null; i++) {
            AdManager.getInstance().showPopupAd(list);
            popup = shadowOf(list).getNextStartedActivity();
        }
        assertEquals(AdsActivity.class.getName(), popup.getComponent().getClassName());
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class, popup).setup().get();
        StandIns.settle();
        // This color is the one expected for ad2.png.
        assertEquals(0xff388e3c, pictureColor(ads.binding.imageView));
        // The close button's layout width must be exactly 60.
        assertEquals(60, ads.binding.closeButton.getLayoutParams().width);
        ads.binding.closeButton.performClick();
        assertTrue(ads.isFinishing());

        // With "remove ads" owned, no slot shows an ad and no popup opens. Robolectric keeps one
        // queue of started screens for all, so the popups opened so far are taken off it first.
        while (shadowOf(list).getNextStartedActivity() != null) { }
        // Row 4 is "Remove ads".
        buy(openPurchase(null), 4);
        list = openFollowers(alice);
        assertEquals(0, list.binding.adBar.getChildCount());
        assertFalse(list.displayedFollowers.get(1).isSelected());
        assertEquals(0, openExport(alice).binding.rootFrame.getChildCount());
        // Twenty rounds of both ad calls must start nothing at all.
        for (int i = 0; i < 20; i++) {
            AdManager.getInstance().maybeShowAd(list, true);
            AdManager.getInstance().showPopupAd(list);
        }
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /**
     * A null intent gives the screen its default launch intent. settle lets the rows bind before
     * callers read them.
     */
    private static PurchaseActivity openPurchase(Intent intent) throws Exception {
        PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        StandIns.settle();
        return screen;
    }

    /**
     * Taps the prompt's purchase button, opens the purchase screen it starts, and buys the product
     * of that row: the store has sold it (the test's purchase) when its buy button is tapped.
     */
    private static void buyFromPrompt(Activity host, View button, int row) throws Exception {
        button.performClick();
        // The prompt's tap must start PurchaseActivity and nothing else.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), intent.getComponent().getClassName());
        buy(openPurchase(intent), row);
    }

    private static void buy(PurchaseActivity screen, int row) throws Exception {
        // The sale is registered before the tap, so the billing flow started by the tap reports
        // it. The product then stays owned for the rest of the JVM run.
        BillingClient.addTestPurchase(SKUS[row]);
        row(screen, row).findViewById(R.id.purchase).performClick();
        StandIns.settle();
        assertOwned(screen, row);
    }

    private static View row(PurchaseActivity screen, int position) {
        // If no holder is laid out at that position, this throws NullPointerException instead of
        // returning a view.
        return screen.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertOwned(PurchaseActivity screen, int position) {
        assertEquals(View.GONE, row(screen, position).findViewById(R.id.purchase).getVisibility());
        assertEquals(View.VISIBLE, row(screen, position).findViewById(R.id.purchased).getVisibility());
    }

    private static List<String> rowTexts(PurchaseActivity screen, int id) {
        List<String> texts = new ArrayList<>();
        // Always reads all six rows, in adapter order.
        for (int i = 0; i < 6; i++) texts.add(text(row(screen, i).findViewById(id)));
        return texts;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static boolean[] flags() {
        AppSettings s = AppSettings.getInstance();
        // The order matches SKUS 0 to 4, so flags()[i] belongs to SKUS[i].
        return new boolean[]{s.multiAccounts, s.detailedAnalysis, s.unlimitedPurchased, s.expertMode, s.removeAds};
    }

    /**
     * The newest purchase of sku as the store reports it now, read through a second billing flow.
     */
    private static Purchase lastTestPurchase(Activity activity, String sku) throws Exception {
        final List<Purchase> seen = new ArrayList<>();
        // Uses a fresh client whose listener collects every purchase the flow reports. The flow is
        // launched with null parameters.
        BillingClient.newBuilder(activity).setListener(new PurchasesUpdatedListener() {
            public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) { seen.addAll(purchases); }
        }).build().launchBillingFlow(activity, null);
        StandIns.settle();
        Purchase last = null;
        // The last match wins, so a sku added more than once gives its newest record. The result
        // is null if the sku was never added.
        for (Purchase purchase : seen) if (purchase.getSku().equals(sku)) last = purchase;
        return last;
    }

    private static ArrayList<FollowerData> followers(String... usernames) {
        ArrayList<FollowerData> list = new ArrayList<>();
        for (String username : usernames) {
            FollowerData follower = new FollowerData();
            follower.setUsername(username);
            // Full name is copied from the username, so both text fields show the same value.
            follower.setFullName(username);
            list.add(follower);
        }
        return list;
    }

    private static CommentActivity openComments(UserData user) throws Exception {
        // Picture URLs use the server's /pictures/ path on the port that StandIns.start stored in
        // the api.port property.
        String pictures = "http://127.0.0.1:" + System.getProperty("api.port") + "/pictures/";
        FollowerData bob = followers("bob_stone").get(0);
        bob.setUserId("1002");
        bob.setProfilePicUrl(pictures + "bob.png");
        MediaData post = new MediaData();
        post.setMediaId("a1");
        post.setThumbnailUrl(pictures + "a1.png");
        MediaEntry comment = new MediaEntry();
        comment.setLabel("Wow #goldenhour");
        comment.setSortOrder("1700000300");
        comment.setMedia(post);
        // The comment list reaches the screen through DataHolder, not through the intent.
        DataHolder.setFollowerMedia(new ArrayList<>(Arrays.asList(comment)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("follower_data", bob).putExtra("user_data", user).putExtra("mode_analyzer", 55);
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        StandIns.settle();
        return screen;
    }

    private static FollowerActivity openFollowers(UserData user) throws Exception {
        // Two followers are stored before every open, replacing any list left by an earlier
        // screen.
        DataHolder.setFollowers(followers("bob_stone", "carla.m"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowerActivity.class).putExtra("user_id", user.getUsername())
                .putExtra("user_data", user).putExtra("mode_analyzer", 44).putExtra("title", "Followers").putExtra("mode_view", 4)
                .putExtra("activity_file_type", 31).putExtra("show_counter", false);
        FollowerActivity screen = Robolectric.buildActivity(FollowerActivity.class, intent).setup().get();
        StandIns.settle();
        return screen;
    }

    private static ExportActivity openExport(UserData user) throws Exception {
        DataHolder.setFollowers(followers("bob_stone", "carla.m"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExportActivity.class)
                .putExtra("title", "Followers").putExtra("user_data", user).putExtra("count_type", 0);
        ExportActivity screen = Robolectric.buildActivity(ExportActivity.class, intent).setup().get();
        StandIns.settle();
        return screen;
    }

    private static void assertHouseAd(List<AppData> ads, String picture, String label) throws Exception {
        assertEquals(1, ads.size());
        // The AppData version field holds the stored picture's path. That path must be the
        // same-named file in the app's iData directory, and its bytes must equal the source in
        // stubs/data/pictures.
        File stored = new File(ads.get(0).getVersion());
        assertEquals(new File(RuntimeEnvironment.getApplication().getDir("iData", 0), picture), stored);
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/pictures/" + picture).toPath()), Files.readAllBytes(stored.toPath()));
        assertEquals(label, ads.get(0).getLabel());
    }

    /**
     * The color in the middle of the one picture shown under view.
     */
    private static int pictureColor(View view) {
        // Reads the pixel at the bitmap's center, using integer halves of its width and height.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            android.graphics.Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
        // Only groups with exactly one child are followed, so a slot with zero or several children
        // fails with an AssertionError.
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 1) {
            return pictureColor(((ViewGroup) view).getChildAt(0));
        }
        throw new AssertionError("no single picture in " + view);
    }
}

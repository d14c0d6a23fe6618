/*
 * Drives the list screens under Robolectric from the logged-in alice.river account. Data is
 * fetched through StandIns, then stored to list files or put in DataHolder the way the analysis
 * leaves it. Each test opens an activity with the intent extras it reads and checks rows, menus,
 * dialogs and the next activity started. Helpers build like and comment maps with AnalysisUtils,
 * lay out a RecyclerView so its rows exist, and flatten a row's texts into one string to match.
 * DataHolder is static and shared, so each test sets the parts it depends on, and every step that
 * starts tasks is followed by StandIns.settle.
 */
package com.ralrolor.analyzer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.ralrolor.analyzer.dialog.AnalyzeDialog;
import com.ralrolor.analyzer.dialog.MessageDialog;
import com.ralrolor.analyzer.dialog.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.ads.AppSettings;
import app.ads.DataHolder;
import app.analysis.AnalysisUtils;
import app.analysis.StoragePaths;
import app.api.ApiClient;
import app.social.FollowerWriteTask;
import app.social.FollowerXml;
import app.tasks.SaveFollowersTask;
import app.tasks.SaveMediaDataTask;
import app.tasks.UserLookupTask;
import flutter.android.model.FollowerData;
import flutter.android.model.MediaData;
import flutter.android.model.MediaEntry;
import flutter.android.model.MediaSelection;
import flutter.android.model.UserData;
import flutter.android.view.PurchaseView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The list screens the analysis opens, fed by the app's own tasks on the stand-in server's data.
 * alice.river (1001) is followed by 1002-1005 and follows 1002-1004; her five posts are liked 3
 * times each by 1002, 1003 and 1005 and twice by 1004, and commented twice each by 1002, 1003,
 * 1005 and once by 1004.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowerListsTest {

    /**
     * Application context, used for resources, storage paths and dialogs.
     */
    Context context;
    UserData user;
    /**
     * The session's client, used by every fetch below.
     */
    ApiClient api;

    /**
     * Before each test, the server is started and alice logged in; her account and client are kept
     * in the fields and in DataHolder.
     */
    @Before
    public void setUp() throws Exception {
        StandIns.start();
        context = RuntimeEnvironment.getApplication();
        user = StandIns.login("alice.river", "alice-pass");
        api = user.getApi();
        // As MainActivity hands the account on when it is opened.
        DataHolder.setUserData(user);
        DataHolder.setApi(api);
    }

    /** The account's lists as FollowerFragment stores them after an analysis (files 1 and 2). */
    private void storeFollows() throws Exception {
        // Type 32's four accounts go to list file 1 and type 12's three to file 2, both for user
        // id 1001.
        new SaveFollowersTask(StoragePaths.activityListFile(context, 1, "1001", true), StandIns.follows(user, api, 32), false).execute();
        new SaveFollowersTask(StoragePaths.activityListFile(context, 2, "1001", true), StandIns.follows(user, api, 12), false).execute();
        // Both saves are finished before any screen reads the files.
        StandIns.settle();
    }

    /**
     * Each liker becomes one key whose list holds one MediaSelection per post they liked. Over
     * alice's five posts, bob_stone (1002) gets three and 1004 gets two.
     */
    private SimpleArrayMap<FollowerData, ArrayList<MediaSelection>> likeMap(ArrayList<MediaData> media) throws Exception {
        SimpleArrayMap<FollowerData, ArrayList<MediaSelection>> map = new SimpleArrayMap<>();
        // Type 33 entries from every post are passed in one list, so grouping sees all likes at
        // once.
        AnalysisUtils.groupFollowerItems(map, StandIns.reactions(33, media, api));
        return map;
    }

    /**
     * Each commenter maps to one MediaEntry per comment, so carla.m gets two entries and
     * dan.private one.
     */
    private SimpleArrayMap<FollowerData, ArrayList<MediaEntry>> commentMap(ArrayList<MediaData> media) throws Exception {
        SimpleArrayMap<FollowerData, ArrayList<MediaEntry>> map = new SimpleArrayMap<>();
        AnalysisUtils.groupFollowerMedia(map, StandIns.reactions(66, media, api));
        return map;
    }

    /**
     * A one-element array lets the anonymous listener hand the result back. If onError fires
     * instead, found[0] stays null.
     */
    private UserData lookUp(String username) throws Exception {
        final UserData[] found = new UserData[1];
        UserLookupTask task = new UserLookupTask(context, username, api);
        task.setListener(new UserLookupTask.UserLookupListener() {
            public void onUserFound(UserData data) { found[0] = data; }
            public void onError(int messageResource) { }
        });
        task.execute();
        StandIns.settle();
        return found[0];
    }

    /** Opens the screen the given one started last, checking it is of the class expected. */
    private <T extends Activity> T openNext(Activity from, Class<T> screen) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the last call and returns null when there are none.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is opened with the very intent the previous one built, so its extras are the
        // ones under test.
        return StandIns.open(screen, next);
    }

    private Intent followerIntent(UserData of, int mode) {
        // user_id carries the username, not the numeric id.
        return new Intent().putExtra("user_id", of.getUsername()).putExtra("user_data", of).putExtra("mode_analyzer", mode);
    }

    private View row(RecyclerView list, int position) {
        // A 1080 by 20000 exact measure and layout binds every row of these short lists.
        // findViewHolderForAdapterPosition returns null for a row that is not bound, which would
        // throw here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private void menu(PopupMenu popup, int item) throws Exception {
        // Runs the menu item as if it had been chosen, then lets the work it starts finish.
        popup.getMenu().performIdentifierAction(item, 0);
        StandIns.settle();
    }

    private void confirm() throws Exception {
        // The newest dialog must be a showing MessageDialog; its positive button is clicked and
        // queued work is settled.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog && dialog.isShowing());
        dialog.findViewById(R.id.positive).performClick();
        StandIns.settle();
    }

    /** A tap as a finger gives it, which passes by a view that is not clickable or not enabled. */
    private static void tap(View view) throws Exception {
        // Down and up share one time and the point (1,1), so the pair is a short tap inside the
        // view's bounds.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        StandIns.settle();
    }

    @Test
    public void followerCardAnalysesTheNextFollowerAfterOneWhoseLookupFailed() throws Exception {
        // A bare Activity is enough to host the dialog and record what it starts.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        AnalyzeDialog card = new AnalyzeDialog(list);
        card.show();
        FollowerData gone = new FollowerData();
        gone.setUsername("no.such.account");
        // First a username the server cannot find, then a real follower. The analyze tap must
        // still open DetailActivity for the second one.
        card.bindFollower(gone);
        StandIns.settle();
        card.bindFollower(StandIns.follows(user, api, 32).get(0));
        StandIns.settle();
        // tap, not performClick, so a button left disabled or unclickable after the failed lookup
        // would start nothing and fail the assert.
        tap(card.findViewById(R.id.analyze));
        assertEquals(DetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void friendListSearchesSavesMarksAdsAndOpensTheCard() throws Exception {
        ArrayList<FollowerData> friends = StandIns.follows(user, api, 32);
        // retainAll relies on FollowerData equality and keeps the three accounts present in both
        // lists: bob_stone, carla.m and dan.private.
        friends.retainAll(StandIns.follows(user, api, 12));
        DataHolder.setFollowers(friends);
        // Mode_view 4 with show_info and file type 37 are the extras this friend list is opened
        // with.
        FollowerActivity screen = StandIns.open(FollowerActivity.class, followerIntent(user, 44).putExtra("title", context.getString(R.string.friend))
                .putExtra("mode_view", 4).putExtra("show_info", true).putExtra("activity_file_type", 37).putExtra("show_counter", false));

        RecyclerView list = screen.binding.recyclerView;
        assertEquals(3, list.getAdapter().getItemCount());
        // Of the two rows checked, only the third shows the ad bar.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.adbar).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.adbar).getVisibility());
        // Opening the screen writes its list to file type 37, and reading it back gives the same
        // three accounts.
        assertEquals(friends, FollowerXml.readFollowers(StoragePaths.activityListFile(context, 37, "1001", false)));

        // The menu button builds popupMenu, which the helper then drives.
        screen.binding.menuButton.performClick();
        menu(screen.popupMenu, R.id.menu_info);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(context.getString(R.string.info_friend)));
        ShadowDialog.getLatestDialog().dismiss();
        // Export is chosen without the expert purchase, so it asks first, and confirming leads to
        // PurchaseActivity.
        menu(screen.popupMenu, R.id.menu_export);
        confirm();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Typing "stone" filters the adapter to bob_stone alone, whose card then opens the
        // AnalyzeDialog.
        screen.binding.search.setText("stone");
        assertEquals(1, screen.binding.recyclerView.getAdapter().getItemCount());
        row(screen.binding.recyclerView, 0).findViewById(R.id.main_card).performClick();
        StandIns.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AnalyzeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gainedListShowsNewAndOldThenFilesTheNewAndDeletes() throws Exception {
        // One follower gained and seen before (file 5), two gained since, unread (20), as FollowerFragment files them.
        ArrayList<FollowerData> followers = StandIns.follows(user, api, 32);
        // The Activity is only built, not set up, since FollowerWriteTask just needs a context.
        Activity detail = Robolectric.buildActivity(Activity.class).get();
        // File 5 gets followers[0] and file 20 gets followers[1] and followers[2].
        new FollowerWriteTask(detail, 5, "1001", new ArrayList<>(followers.subList(0, 1))).execute();
        new FollowerWriteTask(detail, 20, "1001", new ArrayList<>(followers.subList(1, 3))).execute();
        StandIns.settle();

        FollowerActivity screen = StandIns.open(FollowerActivity.class, followerIntent(user, 44).putExtra("title", "Gained")
                .putExtra("mode_view", 3).putExtra("file_type", 5).putExtra("show_delete", true).putExtra("show_counter", false));
        RecyclerView list = screen.binding.recyclerView;
        // Five rows: the new header, two unread accounts, the old header and one account seen
        // before.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(context.getString(R.string.title_new) + "|", texts(row(list, 0)));
        assertTrue(texts(row(list, 1)).contains("|@" + followers.get(1).getUsername() + "|"));
        assertEquals(context.getString(R.string.title_old) + "|", texts(row(list, 3)));
        assertTrue(texts(row(list, 4)).contains("|@" + followers.get(0).getUsername() + "|"));
        // Once shown, the unread list moves to the front of the stored list.
        assertNull(StoragePaths.activityListFile(context, 20, "1001", false));
        // File 5 now reads carla.m, dan.private, bob_stone: unread accounts first, in their order,
        // then the older one.
        ArrayList<FollowerData> stored = FollowerXml.readFollowers(StoragePaths.activityListFile(context, 5, "1001", false));
        assertEquals(new ArrayList<>(followers.subList(1, 3)), new ArrayList<>(stored.subList(0, 2)));
        assertEquals(followers.get(0), stored.get(2));

        screen.binding.menuButton.performClick();
        // Delete is confirmed through the MessageDialog; afterwards the list is empty and file 5
        // is gone.
        menu(screen.popupMenu, R.id.menu_delete);
        confirm();
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(StoragePaths.activityListFile(context, 5, "1001", false));
    }

    /** The gained list (file 5) after those seen before and the unread ones (20) are filed. */
    private FollowerActivity gainedList(ArrayList<FollowerData> seen, ArrayList<FollowerData> unread) throws Exception {
        // Like the gained test above, the lists are written before the screen opens, so it reads
        // both files on start.
        Activity detail = Robolectric.buildActivity(Activity.class).get();
        new FollowerWriteTask(detail, 5, "1001", seen).execute();
        new FollowerWriteTask(detail, 20, "1001", unread).execute();
        StandIns.settle();
        return StandIns.open(FollowerActivity.class, followerIntent(user, 44).putExtra("title", "Gained")
                .putExtra("mode_view", 3).putExtra("file_type", 5).putExtra("show_delete", true).putExtra("show_counter", false));
    }

    @Test
    public void gainedListWithNoUnreadFollowersShowsEveryOldOne() throws Exception {
        ArrayList<FollowerData> followers = StandIns.follows(user, api, 32);
        // With file 20 empty there is no new header: three rows, the old header then both accounts
        // in stored order.
        RecyclerView list = gainedList(new ArrayList<>(followers.subList(0, 2)), new ArrayList<>()).binding.recyclerView;
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(context.getString(R.string.title_old) + "|", texts(row(list, 0)));
        assertTrue(texts(row(list, 1)).contains("|@" + followers.get(0).getUsername() + "|"));
        assertTrue(texts(row(list, 2)).contains("|@" + followers.get(1).getUsername() + "|"));
    }

    @Test
    public void gainedListExportsTheNewThenTheOldFollowers() throws Exception {
        ArrayList<FollowerData> followers = StandIns.follows(user, api, 32);
        FollowerActivity screen = gainedList(new ArrayList<>(followers.subList(0, 1)), new ArrayList<>(followers.subList(1, 3)));
        // Expert mode is set before export, so no purchase is asked for and ExportActivity opens
        // directly.
        AppSettings.getInstance().expertMode = true;
        screen.binding.menuButton.performClick();
        menu(screen.popupMenu, R.id.menu_export);
        ExportActivity export = openNext(screen, ExportActivity.class);
        assertEquals("Gained", export.binding.labelText.getText().toString());
        // The exported list puts the unread accounts first, then the one seen before.
        assertEquals(Arrays.asList(followers.get(1), followers.get(2), followers.get(0)), export.followers);
    }

    private RecyclerView tabList(FollowerTabActivity screen, int tab) {
        // Each tab fragment has its own list, found by id in that fragment's view.
        return screen.tabFragments[tab].getView().findViewById(R.id.recyclerView);
    }

    /** The top likers' tabs with the counter, from the likes of alice's posts in DataHolder. */
    private FollowerTabActivity topLikerTabs(SimpleArrayMap<FollowerData, ArrayList<MediaSelection>> likes) throws Exception {
        // The list files are stored first, then DataHolder gets the likers sorted by count and the
        // per-liker map the tabs read.
        storeFollows();
        DataHolder.setFollowerSnapshot(AnalysisUtils.sortFollowersByItems(likes));
        DataHolder.setFollowerItemMap(likes);
        return StandIns.open(FollowerTabActivity.class, new Intent().putExtra("show_counter", true)
                .putExtra("title", context.getString(R.string.top_likers)).putExtra("user_data", user)
                .putExtra("mode_request", 33).putExtra("mode_analyzer", 44));
    }

    @Test
    public void likerTabsSplitTheTopLikersAndOpenOnesLikes() throws Exception {
        FollowerTabActivity screen = topLikerTabs(likeMap(StandIns.posts(user, api)));

        assertEquals(5, screen.binding.tabLayout.getTabCount());
        // Expected list size per tab. A tab with no list reports null, which is counted as zero.
        int[] counts = {4, 3, 1, 0, 0};
        for (int tab = 0; tab < 5; tab++) {
            ArrayList<FollowerData> shown = screen.tabFragments[tab].getAllFollowers();
            assertEquals(counts[tab], shown == null ? 0 : shown.size());
        }
        // The search text is set on tab 0's own field, filtering only its list.
        RecyclerView all = tabList(screen, 0);
        ((TextView) screen.tabFragments[0].getView().findViewById(R.id.search)).setText("stone");
        assertEquals(1, all.getAdapter().getItemCount());
        // bob_stone's row shows his like count over the "likes" label.
        assertTrue(texts(row(all, 0)).contains("|3\n" + context.getString(R.string.likes) + "|"));

        row(all, 0).findViewById(R.id.main_card).performClick();
        LikeActivity liked = openNext(screen, LikeActivity.class);
        // Four rows: one header line and one row for each of the three posts bob_stone liked.
        assertEquals(4, liked.binding.recyclerView.getAdapter().getItemCount());
        assertTrue(texts(row(liked.binding.recyclerView, 0)).contains("bob_stone liked 3 posts of alice.river"));
    }

    @Test
    public void likerTabsShowANewListInPlaceOfTheLast() throws Exception {
        SimpleArrayMap<FollowerData, ArrayList<MediaSelection>> likes = likeMap(StandIns.posts(user, api));
        FollowerTabActivity screen = topLikerTabs(likes);
        ((TextView) screen.tabFragments[0].getView().findViewById(R.id.search)).setText("stone");
        // A new two-account list is pushed through the view model while "stone" is still typed in
        // tab 0's search.
        screen.viewModel.getFollowers().setValue(new ArrayList<>(AnalysisUtils.sortFollowersByItems(likes).subList(0, 2)));
        StandIns.settle();
        assertEquals(2, screen.tabFragments[0].getAllFollowers().size());
        // Tab 0 then holds and shows both accounts of the new list, whatever the search text.
        assertEquals(2, tabList(screen, 0).getAdapter().getItemCount());
    }

    @Test
    public void commenterTabsRefetchEveryPostAndOpenOnesComments() throws Exception {
        storeFollows();
        // Only the stored posts and lists are available, and the DataHolder maps are nulled below,
        // so the screen has to fetch every post's comments itself.
        new SaveMediaDataTask(StoragePaths.mediaFullListFile(context, "1001", true), StandIns.posts(user, api)).execute();
        StandIns.settle();
        DataHolder.setFollowerSnapshot(null);
        DataHolder.setFollowerMediaMap(null);
        DataHolder.setFollowerItemMap(null);
        FollowerTabActivity screen = StandIns.open(FollowerTabActivity.class, new Intent().putExtra("show_counter", true)
                .putExtra("title", context.getString(R.string.top_commenters)).putExtra("user_data", user)
                .putExtra("mode_request", 66).putExtra("mode_analyzer", 44));

        // A visible main layout and a closed latest dialog show that loading ended.
        assertEquals(View.VISIBLE, screen.binding.mainLinear.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ArrayList<FollowerData> commenters = screen.tabFragments[0].getAllFollowers();
        assertEquals(4, commenters.size());
        assertEquals(1, screen.tabFragments[2].getAllFollowers().size());
        FollowerData carla = new FollowerData();
        carla.setUserId("1003");
        // indexOf relies on FollowerData equality matching this object, which has only a user id,
        // to carla.m's loaded entry.
        int position = commenters.indexOf(carla);
        // The number before the comments label is carla.m's comment count, 2.
        assertTrue(texts(row(tabList(screen, 0), position)).contains("|2\n" + context.getString(R.string.comments) + "|"));

        row(tabList(screen, 0), position).findViewById(R.id.main_card).performClick();
        CommentActivity comments = openNext(screen, CommentActivity.class);
        RecyclerView rows = comments.binding.recyclerView;
        // Three rows: a header and carla.m's two comments, with those texts in that order.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(texts(row(rows, 0)).contains("carla.m left 2 comments on the posts of alice.river"));
        assertTrue(texts(row(rows, 1)).contains("Best #coffee in town"));
        assertTrue(texts(row(rows, 2)).contains("So pretty"));
    }

    /** The liker tabs with no list in DataHolder, which fetch the likes of the stored posts again. */
    private Intent refetchedLikerTabs(boolean counter, ArrayList<MediaData> posts) throws Exception {
        // The posts are saved as the full media list and the DataHolder maps are cleared, so the
        // tabs must load the likes again. Whether the counter shows is the caller's choice.
        new SaveMediaDataTask(StoragePaths.mediaFullListFile(context, "1001", true), posts).execute();
        StandIns.settle();
        DataHolder.setFollowerSnapshot(null);
        DataHolder.setFollowerMediaMap(null);
        DataHolder.setFollowerItemMap(null);
        return new Intent().putExtra("show_counter", counter).putExtra("title", context.getString(R.string.non_liker))
                .putExtra("user_data", user).putExtra("mode_request", 33).putExtra("mode_analyzer", 44);
    }

    @Test
    public void nonLikerTabsWithNoStoredFollowersShowNoList() throws Exception {
        // No list files are stored in this test, so after loading, tab 0 has no list at all.
        FollowerTabActivity screen = StandIns.open(FollowerTabActivity.class, refetchedLikerTabs(false, StandIns.posts(user, api)));
        assertEquals(View.VISIBLE, screen.binding.mainLinear.getVisibility());
        assertFalse(screen.loadingTracker.isShowing());
        assertNull(screen.tabFragments[0].getAllFollowers());
    }

    @Test
    public void likerTabsOfAnAccountWithNoPostsEndTheirLoading() throws Exception {
        // With no posts to fetch, loading must still end and show the main layout.
        FollowerTabActivity screen = StandIns.open(FollowerTabActivity.class, refetchedLikerTabs(true, new ArrayList<>()));
        assertEquals(View.VISIBLE, screen.binding.mainLinear.getVisibility());
        assertFalse(screen.loadingTracker.isShowing());
    }

    @Test
    public void likerTabsAndTheCustomizedAnalysisEndTheirLoadingWhenTheRequestsFail() throws Exception {
        ArrayList<MediaData> posts = StandIns.posts(user, api);
        Intent intent = refetchedLikerTabs(true, posts);
        // The tabs take their client from DataHolder, so giving them one from downFrom makes their
        // requests fail.
        DataHolder.setApi(StandIns.downFrom(user, 1));
        FollowerTabActivity tabs = StandIns.open(FollowerTabActivity.class, intent);
        assertFalse(tabs.loadingTracker.isShowing());
        assertEquals(View.VISIBLE, tabs.binding.mainLinear.getVisibility());

        // DataHolder still holds the failing client, so the customized analysis below also fails.
        storeFollows();
        DataHolder.setMedia(posts);
        CustomizeActivity screen = StandIns.open(CustomizeActivity.class, new Intent().putExtra("mode_request", 33)
                .putExtra("mode_analyzer", 44).putExtra("user_data", user));
        screen.binding.menuView.performClick();
        screen.binding.analyzeButton.performClick();
        StandIns.settle();
        assertFalse(screen.progressTracker.isShowing());
        // The failed analysis ends its progress and shows a top list count of 0.
        assertEquals(context.getString(R.string.top_likers) + "(0)", screen.binding.resultTopText.getText().toString());
    }

    @Test
    public void customizedAnalysisOfAnotherUserWithNoStoredFollowingShowsTheTopListAlone() throws Exception {
        // bob_stone's account comes from the lookup task, so his posts are fetched with alice's
        // client.
        UserData bob = lookUp("bob_stone");
        DataHolder.setMedia(StandIns.posts(bob, api));
        CustomizeActivity screen = StandIns.open(CustomizeActivity.class, new Intent().putExtra("mode_request", 33)
                .putExtra("mode_analyzer", 55).putExtra("user_data", bob));
        screen.binding.menuView.performClick();
        screen.binding.analyzeButton.performClick();
        StandIns.settle();
        assertEquals(context.getString(R.string.top_likers) + "(3)", screen.binding.resultTopText.getText().toString());
        // No stored lists are written here, so only the top list is offered.
        assertEquals(View.GONE, screen.binding.resultNonText.getVisibility());
    }

    @Test
    public void postsAndCommentsOfTheSameTimeSortNewestFirst() throws Exception {
        // Two batches of posts taken at the same second, and comments left at the same second.
        ArrayList<MediaData> posts = new ArrayList<>();
        // All 32 posts alternate between two times, and each comment alternates between two sort
        // values, 16 of each.
        ArrayList<MediaEntry> comments = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            MediaData post = new MediaData();
            post.setTakenAt("" + (1700000000 + i % 2));
            posts.add(post);
            MediaEntry comment = new MediaEntry();
            comment.setMedia(posts.get(0));
            comment.setSortOrder("" + (1700000100 + i % 2));
            comments.add(comment);
        }
        // With 16 of each value, a stable order puts the boundary between indexes 15 and 16; the
        // asserts check both sides.
        assertEquals("1700000001", MediaSelection.sortMediaDescending(posts).get(15).getTakenAt());
        assertEquals("1700000000", posts.get(16).getTakenAt());
        assertEquals("1700000100", MediaEntry.sortNewestFirst(comments).get(15).getSortOrder());
        // This reads the list that was passed in, where index 16 held "1700000100" before the
        // call, so it checks that the list itself was reordered.
        assertEquals("1700000101", comments.get(16).getSortOrder());
    }

    @Test
    public void anotherUsersLikesAndCommentsNeedTheDetailedAnalysis() throws Exception {
        UserData bob = lookUp("bob_stone");
        ArrayList<MediaData> bobPosts = StandIns.posts(bob, api);
        FollowerData alice = new FollowerData();
        alice.setUserId("1001");
        alice.setUsername("alice.river");
        // The comment map is keyed by FollowerData equality, and this built object must match
        // alice's entry among bob_stone's commenters.
        DataHolder.setFollowerMedia(commentMap(bobPosts).get(alice));
        CommentActivity comments = StandIns.open(CommentActivity.class, new Intent().putExtra("follower_data", alice)
                .putExtra("mode_from", 66).putExtra("mode_analyzer", 55).putExtra("user_data", bob));
        // The second row is a PurchaseView, not a comment. Mode 55, used for another user, hides
        // the rest until that purchase is made.
        assertEquals(2, comments.binding.recyclerView.getAdapter().getItemCount());
        assertTrue(row(comments.binding.recyclerView, 1) instanceof PurchaseView);

        ArrayList<MediaData> liked = new ArrayList<>();
        // The posts alice liked are taken from the like map and put in DataHolder for
        // LikeActivity.
        for (MediaSelection post : likeMap(bobPosts).get(alice)) liked.add(post.getMedia());
        DataHolder.setMedia(liked);
        LikeActivity likes = StandIns.open(LikeActivity.class, new Intent().putExtra("follower_data", alice)
                .putExtra("mode_from", 66).putExtra("mode_analyzer", 55).putExtra("user_data", bob));
        assertEquals(2, likes.binding.recyclerView.getAdapter().getItemCount());
        // One header row shows the count, and the PurchaseView follows it in place of the posts.
        assertTrue(texts(row(likes.binding.recyclerView, 0)).contains("alice.river liked 2 posts of bob_stone"));
        assertTrue(row(likes.binding.recyclerView, 1) instanceof PurchaseView);
    }

    @Test
    public void customizedLikerAnalysisOfAnotherUserOpensTopAndFollowingLists() throws Exception {
        storeFollows();
        UserData bob = lookUp("bob_stone");
        DataHolder.setMedia(StandIns.posts(bob, api));
        CustomizeActivity screen = StandIns.open(CustomizeActivity.class, new Intent().putExtra("mode_request", 33)
                .putExtra("mode_analyzer", 55).putExtra("user_data", bob));
        // Analyze before anything is selected only shows select_at_least; clicking menuView
        // selects, and the second analyze runs.
        screen.binding.analyzeButton.performClick();
        assertEquals(context.getString(R.string.select_at_least), screen.binding.counterText.getText().toString());
        screen.binding.menuView.performClick();
        screen.binding.analyzeButton.performClick();
        StandIns.settle();

        assertEquals(context.getString(R.string.top_likers) + "(3)", screen.binding.resultTopText.getText().toString());
        // One account among the stored lists is counted under "following": carla.m, with one like.
        assertEquals(context.getString(R.string.following) + "(1)", screen.binding.resultNonText.getText().toString());
        screen.binding.resultNonText.performClick();
        FollowerActivity following = openNext(screen, FollowerActivity.class);
        assertEquals(1, following.binding.recyclerView.getAdapter().getItemCount());
        assertTrue(texts(row(following.binding.recyclerView, 0)).contains("|@carla.m|1\n"));

        screen.binding.resultTopText.performClick();
        FollowerActivity top = openNext(screen, FollowerActivity.class);
        assertEquals(3, top.binding.recyclerView.getAdapter().getItemCount());
        assertTrue(texts(row(top.binding.recyclerView, 0)).contains("|@alice.river|2\n" + context.getString(R.string.likes) + "|"));
        row(top.binding.recyclerView, 0).findViewById(R.id.main_card).performClick();
        // Opening a top liker's card starts LikeActivity and leaves that liker's two posts in
        // DataHolder.
        assertEquals(LikeActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, DataHolder.getMedia().size());
    }

    @Test
    public void postsWithManyLikesAskBeforeTheAnalysis() throws Exception {
        storeFollows();
        ArrayList<MediaData> media = StandIns.posts(user, api);
        // A like count of 1500 on one post makes the analysis ask first, so no result card is
        // shown until the dialog is confirmed.
        media.get(0).setLikeCount("1500");
        DataHolder.setMedia(media);
        CustomizeActivity screen = StandIns.open(CustomizeActivity.class, new Intent().putExtra("mode_request", 33)
                .putExtra("mode_analyzer", 44).putExtra("user_data", user));
        screen.binding.menuView.performClick();
        screen.binding.analyzeButton.performClick();
        StandIns.settle();
        assertEquals(View.GONE, screen.binding.resultCard.getVisibility());
        confirm();

        assertEquals(context.getString(R.string.top_likers) + "(4)", screen.binding.resultTopText.getText().toString());
        // For alice's own analysis (mode 44), every liker is among her stored accounts, so only
        // the top list is shown.
        assertEquals(View.GONE, screen.binding.resultNonText.getVisibility());
        screen.binding.resultTopText.performClick();
        Intent tabs = shadowOf(screen).getNextStartedActivity();
        assertEquals(FollowerTabActivity.class.getName(), tabs.getComponent().getClassName());
        assertTrue(tabs.getBooleanExtra("show_counter", false));
        // Opening the tabs fills DataHolder with the four sorted likers and their map, which the
        // tab screen reads.
        assertEquals(4, DataHolder.getFollowerSnapshot().size());
        assertEquals(4, DataHolder.getFollowerItemMap().size());
    }

    @Test
    public void taggedFollowersWithCountsSearchAndOpenTheirPosts() throws Exception {
        SimpleArrayMap<FollowerData, ArrayList<MediaData>> tagged = new SimpleArrayMap<>();
        // Each post adds itself to the list of every account tagged in it.
        for (MediaData post : StandIns.posts(user, api)) AnalysisUtils.groupMediaByFollower(tagged, post.getUserTags(), post);
        DataHolder.setFollowers(AnalysisUtils.sortFollowersByMediaList(tagged));
        DataHolder.setMediaMap(tagged);
        TaggedActivity screen = StandIns.open(TaggedActivity.class, new Intent().putExtra("title", context.getString(R.string.most_tagged))
                .putExtra("user_data", user));

        RecyclerView list = screen.binding.recyclerView;
        assertEquals(3, list.getAdapter().getItemCount());
        // Rows are sorted by number of tagged posts, so erin_lake, with one, comes last.
        assertTrue(texts(row(list, 2)).contains("|@erin_lake|1\n" + context.getString(R.string.posts) + "|"));
        // "Carla" in capitals still finds carla.m, so the search ignores case.
        screen.binding.search.setText("Carla");
        assertEquals(1, screen.binding.recyclerView.getAdapter().getItemCount());
        assertTrue(texts(row(screen.binding.recyclerView, 0)).contains("|@carla.m|2\n"));

        row(screen.binding.recyclerView, 0).findViewById(R.id.main_card).performClick();
        Intent posts = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals(77, posts.getIntExtra("mode_content", 0));
        assertEquals("carla.m", ((FollowerData) posts.getParcelableExtra("follower_data")).getUsername());
        // The click puts carla.m's two tagged posts in DataHolder for ImageActivity.
        assertEquals(2, DataHolder.getMedia().size());
    }

    @Test
    public void exportNeedsItsPurchaseThenWritesTheChosenColumns() throws Exception {
        SimpleArrayMap<FollowerData, ArrayList<MediaEntry>> comments = commentMap(StandIns.posts(user, api));
        DataHolder.setFollowerSnapshot(AnalysisUtils.sortFollowersByMedia(comments));
        DataHolder.setFollowerMediaMap(comments);
        String title = context.getString(R.string.top_commenters);
        FollowerTabActivity tabs = StandIns.open(FollowerTabActivity.class, new Intent().putExtra("show_counter", true)
                .putExtra("title", title).putExtra("user_data", user).putExtra("mode_request", 66).putExtra("mode_analyzer", 44));
        tabs.binding.menuButton.performClick();
        menu(tabs.popupMenu, R.id.menu_export);
        // Without the purchase, export asks, expertMode stays false, and PurchaseActivity is
        // started.
        confirm();
        assertFalse(AppSettings.getInstance().expertMode);
        // The test purchase is added before PurchaseActivity opens, and opening it turns
        // expertMode on.
        BillingClient.addTestPurchase("purchase_xprt");
        openNext(tabs, PurchaseActivity.class);
        assertTrue(AppSettings.getInstance().expertMode);

        menu(tabs.popupMenu, R.id.menu_export);
        ExportActivity export = openNext(tabs, ExportActivity.class);
        assertEquals(title + "(" + context.getString(R.string.all) + ")", export.binding.labelText.getText().toString());
        assertEquals(context.getString(R.string.comment_data), export.binding.privateCheckBox.getText().toString());
        export.binding.saveCheckBox.setChecked(true);
        export.binding.privateCheckBox.setChecked(true);
        // The separator field set to "," gives comma-separated preview lines.
        export.binding.fieldSixInput.setText(",");
        String[] preview = export.binding.fieldFourInput.getText().toString().split("\n");
        assertEquals(4, preview.length);
        // Four lines, one per commenter. The last, for dan.private, starts with 4, its position,
        // and ends with his single comment.
        assertEquals("4,dan.private,1 " + context.getString(R.string.comments), preview[3]);

        export.binding.fieldOneInput.setText("commenters");
        // The hint click asks for storage permission; it is granted and the result is delivered by
        // hand, which starts the write.
        export.binding.hintText.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        export.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        File file = new File(new File(Environment.getExternalStorageDirectory(), "Analyzer"), "commenters.txt");
        assertEquals(context.getString(R.string.export_successful) + " " + file.getPath(), ShadowToast.getTextOfLatestToast());
        // The file holds exactly the preview lines, each ending in a newline.
        assertEquals(String.join("\n", preview) + "\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void sharePictureOfTheTopLikersIsSavedAndHandedToTheChooser() throws Exception {
        FollowerData owner = new FollowerData();
        owner.setUsername(user.getEmail());
        owner.setProfilePicUrl(user.getExternalUrl());
        ArrayList<FollowerData> likers = AnalysisUtils.sortFollowersByItems(likeMap(StandIns.posts(user, api)));
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog dialog = new ShareDialog(detail);
        dialog.show();
        dialog.showFollowers(owner, likers, 33, true);
        StandIns.settle();

        File png = new File(new File(Environment.getExternalStorageDirectory(), "Analyzer"), "alice.river_topLiker.png");
        // A PNG starts with an 8-byte signature and then the IHDR chunk, so bytes 16 to 23 hold
        // the width and height as big-endian ints, ByteBuffer's default order.
        byte[] head = Arrays.copyOf(Files.readAllBytes(png.toPath()), 24);
        assertEquals(1400, ByteBuffer.wrap(head, 16, 4).getInt());
        assertEquals(1750, ByteBuffer.wrap(head, 20, 4).getInt());
        View share = dialog.findViewById(R.id.next);
        assertEquals(View.VISIBLE, share.getVisibility());
        // The first click only copies a text with the likers' names to the clipboard and starts
        // nothing.
        share.performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("@" + likers.get(1).getUsername()));
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The second click starts a chooser whose send intent carries the saved PNG as its stream.
        share.performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}

package com.ralrolor.analyzer;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrolor.analyzer.binding.BaseConfirmDialogBinding;
import com.ralrolor.analyzer.binding.ChartCardBinding;
import com.ralrolor.analyzer.binding.FragmentRecentBinding;
import com.ralrolor.analyzer.binding.SummaryCardBinding;
import com.ralrolor.analyzer.binding.TaggedPostBinding;
import com.ralrolor.analyzer.dialog.ShareDialog;
import com.ralrolor.analyzer.fragment.FollowerFragment;
import com.ralrolor.analyzer.fragment.HashTagFragment;
import com.ralrolor.analyzer.fragment.LocationFragment;
import com.ralrolor.analyzer.fragment.MediaStatsFragment;
import com.ralrolor.analyzer.fragment.RecentFollowersFragment;
import com.ralrolor.analyzer.fragment.StatsChartFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.ads.AppSettings;
import app.ads.DataHolder;
import app.ads.PrefsStore;
import app.analysis.StoragePaths;
import app.api.ApiClient;
import app.api.AppConstants;
import app.social.FollowerXml;
import app.social.MediaXml;
import app.tasks.SaveUserDataTask;
import flutter.android.model.UserData;
import flutter.android.view.charts.charts.BarChart;
import flutter.android.view.charts.data.BarEntry;
import flutter.android.view.charts.data.ChartData;
import okhttp3.FormBody;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The analysis screen (DetailActivity) and its tabs on alice.river's data in stubs/data/accounts.json:
 * 5 posts (likes 3,2,1,1,4; comments 3,1,2,0,1), followers bob, carla, dan and erin, following bob,
 * carla and dan, 6 liked posts of others.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {

    /**
     * Replaced by every login(); a test that changes server data or this object calls login()
     * again before the next openOwn.
     */
    UserData alice;
    /**
     * Kept so a test can drive the lifecycle itself, as the leaving test does; each call to open
     * replaces it.
     */
    ActivityController<DetailActivity> controller;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        login();
    }

    private void login() throws Exception {
        alice = StandIns.login("alice.river", "alice-pass");
    }

    /** Opens the account's analysis as MainActivity.onUserOpened does. */
    private DetailActivity openOwn() throws Exception {
        // These steps and their order copy the app's own opening path, so the activity meets the
        // same shared DataHolder values and saved user file it would in use.
        DataHolder.setUserData(alice);
        DataHolder.setApi(alice.getApi());
        // The save runs on the thread pool and is not awaited here; open() settles afterwards.
        new SaveUserDataTask(RuntimeEnvironment.getApplication(), StoragePaths.loginUserFile(RuntimeEnvironment.getApplication(), true), alice)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // mode_analyzer is 44 for the account's own analysis; the tagged-card test checks 55 on
        // the screen it opens for another user.
        return open(new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("user_data", alice).putExtra("mode_analyzer", 44));
    }

    private DetailActivity open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        DetailActivity activity = controller.get();
        // Settles at most 20 times while mainLinear is hidden, then once more so work started by
        // the last step also ends. If the layout never shows, the loop just stops and later
        // assertions fail.
        for (int i = 0; i < 20 && activity.binding.mainLinear.getVisibility() != View.VISIBLE; i++) {
            StandIns.settle();
        }
        StandIns.settle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static <T> T tab(DetailActivity activity, Class<? extends Fragment> type) {
        // The caller's variable type picks the binding class; a wrong choice throws
        // ClassCastException at that assignment.
        return (T) fragment(activity, type).getView().getTag();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(DetailActivity activity, Class<T> type) {
        // Returns the first attached fragment of the type; if none is found, the test fails with
        // the type's simple name.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The texts of each row the adapter binds, a row's texts joined by " ". */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(texts(row(list, i)).trim());
        }
        return rows;
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        try {
            // A fresh holder is created and bound so that rows scrolled off screen can be read
            // too. If that throws IllegalStateException, the holder already laid out at the
            // position is used instead; a position that is not laid out then has no holder.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            return holder.itemView;
        } catch (IllegalStateException laidOut) {
            return list.findViewHolderForAdapterPosition(position).itemView;
        }
    }

    private static String texts(View view) {
        // Example: a row holding a label and a list of 4, 3, 2, 1, 1 reads "Most liked posts [4,
        // 3, 2, 1, 1]".
        if (view instanceof RecyclerView) return "[" + String.join(", ", rows((RecyclerView) view)) + "]";
        // Line breaks become spaces and each text gets a trailing space, which rows trims from the
        // finished row; a GONE TextView is still read.
        if (view instanceof TextView) return ((TextView) view).getText().toString().replace('\n', ' ').trim() + " ";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private static String text(TextView view) {
        return view.getText().toString().replace('\n', ' ');
    }

    private static Object binding(android.app.Dialog dialog) {
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).getTag();
    }

    /** Clicks the first view, depth first, that listens to clicks. */
    private static boolean click(View view) {
        // A parent with a listener wins over its children. The result is performClick's; false
        // means nothing in the tree listens.
        if (view.hasOnClickListeners()) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    private static void assertStarted(DetailActivity activity, Class<?> screen, String extra, int value) {
        // getNextStartedActivity consumes the intent, so consecutive checks see the starts in
        // order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A missing extra reads as 0, so expecting 0 also passes when the extra is absent.
        assertEquals(value, intent.getIntExtra(extra, 0));
    }

    /** Follows or unfollows pk as the given account, on the stand-in server. */
    private static void friendship(String username, String action, long pk) throws Exception {
        // A separate client logs in as the given account, so the change is made by that user and
        // not by the test's session.
        ApiClient api = new ApiClient(username, null);
        api.init();
        // Cuts the username at its first '.' or '_' and adds -pass; for example, ab_cd gives
        // ab-pass.
        String password = username.replaceAll("[._].*", "") + "-pass";
        // Responses are closed without being checked, so a failed login or action shows up only in
        // later assertions.
        api.getClient().newCall(new Request.Builder().url(AppConstants.LOGIN_URL)
                .post(new FormBody.Builder().add("username", username).add("password", password).build()).build()).execute().close();
        api.getClient().newCall(new Request.Builder().url(AppConstants.API_URL + "friendships/" + action + "/" + pk + "/")
                .post(new FormBody.Builder().build()).build()).execute().close();
    }

    @Test
    public void loadingFillsTheFourCardsAndShowsTheAccount() throws Exception {
        // Each card shows loaded over expected: 5 posts, 4 followers and 3 following as in the
        // fixture, and the 6 liked posts measured against 100.
        DetailActivity activity = openOwn();

        assertEquals("5 / 5", text(activity.binding.postProgressText));
        assertEquals("4 / 4", text(activity.binding.followerProgressText));
        assertEquals("3 / 3", text(activity.binding.followingProgressText));
        assertEquals("6 / 100", text(activity.binding.recentProgressText));
        for (View icon : Arrays.asList(activity.binding.postCompleteIcon, activity.binding.followerCompleteIcon,
                activity.binding.followingCompleteIcon, activity.binding.recentCompleteIcon)) {
            assertEquals(View.VISIBLE, icon.getVisibility());
        }
        assertEquals(View.GONE, activity.binding.loadingLinear.getVisibility());
        assertEquals("alice.river", text(activity.binding.nameText));
        assertNotNull(activity.binding.photo.getDrawable());
        // Six tabs for the own account; another user's analysis shows five.
        assertEquals(6, activity.binding.tabLayout.getTabCount());
        // The saved full post list under id 1001 must hold all 5 posts.
        assertEquals(5, MediaXml.readMedia(StoragePaths.mediaFullListFile(activity, "1001", false)).size());

        activity.binding.searchIcon.performClick();
        assertStarted(activity, SearchActivity.class, "mode_search", 54);
    }

    @Test
    public void followerTabCountsTheListsAndRanksLikersCommentersAndTags() throws Exception {
        TaggedPostBinding tab = tab(openOwn(), FollowerFragment.class);

        // Of the 4 followers, all 3 followed accounts follow back: 3 Friends, 4 - 3 = 1 Fans and 0
        // not following back.
        assertEquals("4 Total", text(tab.footerText));
        assertEquals("3 Total", text(tab.commentText));
        assertEquals("3 Friends", text(tab.saveText));
        assertEquals("1 Fans", text(tab.statusText));
        assertEquals("0 Not following back", text(tab.extraText));
        assertEquals(3, rows(tab.listRecycler).size());

        // Likers are tallied over the 5 posts' 3+2+1+1+4 = 11 likes: three followers at 3 and one
        // at 2 account for all 11.
        tab.dateText.performClick();
        StandIns.settle();
        tab.dateText.performClick();
        StandIns.settle();
        List<String> likers = rows(tab.historyRecycler);
        assertEquals("dan.private 2 Likes", likers.get(3));
        assertTrue(likers.containsAll(Arrays.asList("bob_stone 3 Likes", "carla.m 3 Likes", "erin_lake 3 Likes")));
        assertEquals("See all(4)", text(tab.hashText));
        // With likes loaded, labelText stays hidden; the failure test shows it instead.
        assertEquals(View.GONE, tab.labelText.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tab.nameText.performClick();
        StandIns.settle();
        // Comments tally the same way: 3+1+2+0+1 = 7, three followers at 2 and one at 1.
        List<String> commenters = rows(tab.gridRecycler);
        assertEquals("dan.private 1 Comments", commenters.get(3));
        assertTrue(commenters.containsAll(Arrays.asList("bob_stone 2 Comments", "carla.m 2 Comments", "erin_lake 2 Comments")));
    }

    @Test
    public void followerTabShowsItsListsWhenTheLikeRequestsFail() throws Exception {
        FollowerFragment fragment = fragment(openOwn(), FollowerFragment.class);
        TaggedPostBinding tab = (TaggedPostBinding) fragment.getView().getTag();
        // The API is swapped only after the tab has loaded, so only the requests made from the
        // click on use it.
        DataHolder.setApi(StandIns.downFrom(alice, 1));
        tab.dateText.performClick();
        StandIns.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the like requests failing, no dialog stays open and the label still counts all 4
        // followers.
        assertEquals(fragment.getString(R.string.non_liker) + "(4)", tab.labelText.getText().toString());
    }

    @Test
    public void leavingTheAnalysisWhileItsListsAreComparedAndItsLikersFetched() throws Exception {
        DetailActivity activity = openOwn();
        FollowerFragment fragment = fragment(activity, FollowerFragment.class);
        CountDownLatch hold = StandIns.holdTasks();
        // As each change of the account's data starts them again.
        fragment.computeFollowerSets();
        ((TaggedPostBinding) fragment.getView().getTag()).dateText.performClick();
        // The latch is counted down only after destroy, so the held work finishes against a
        // destroyed activity; the test passes if nothing throws along the way.
        controller.pause().stop().destroy();
        hold.countDown();
        StandIns.settle();
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void followerTabCardsOpenTheirListScreensWithTheirData() throws Exception {
        DetailActivity activity = openOwn();
        AppSettings.getInstance().detailedAnalysis = true;
        TaggedPostBinding tab = tab(activity, FollowerFragment.class);
        // Likers and commenters are loaded first, because the row clicks below read row 3 of each
        // list.
        tab.dateText.performClick();
        StandIns.settle();
        tab.nameText.performClick();
        StandIns.settle();

        tab.saveCard.performClick();
        assertStarted(activity, FollowerActivity.class, "activity_file_type", 37);
        // Each click fills DataHolder with the data of the started screen: first the 3 friends,
        // then the 4 followers.
        assertEquals(3, DataHolder.getFollowers().size());
        tab.hashText.performClick();
        assertStarted(activity, FollowerTabActivity.class, "mode_request", 33);
        assertEquals(4, DataHolder.getFollowerSnapshot().size());
        // Row 3 of the likers is the follower with 2 likes, giving 2 posts; row 3 of the
        // commenters left 1 comment, giving 1 post.
        click(row(tab.historyRecycler, 3));
        assertStarted(activity, LikeActivity.class, "mode_from", 66);
        assertEquals(2, DataHolder.getMedia().size());
        click(row(tab.gridRecycler, 3));
        assertStarted(activity, CommentActivity.class, "mode_from", 66);
        assertEquals(1, DataHolder.getFollowerMedia().size());
        tab.errorText.performClick();
        assertStarted(activity, CustomizeActivity.class, "mode_request", 33);
        // The next card gets all 5 posts, and the tagged card a map of 3 entries.
        assertEquals(5, DataHolder.getMedia().size());
        tab.thumbImage.performClick();
        assertStarted(activity, TaggedActivity.class, "mode_analyzer", 0);
        assertEquals(3, DataHolder.getMediaMap().size());

        tab.countText.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The two zeros grant both requested permissions, since 0 equals
        // PackageManager.PERMISSION_GRANTED; the share dialog then opens.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void followerTabCountsChangesAgainstTheListsStoredLastTime() throws Exception {
        // Before the first open, one follower drops pk 1001, the analysed account, and the account
        // drops 1003. The stored baseline is therefore 3 followers and 2 following.
        friendship("bob_stone", "destroy", 1001);
        friendship("alice.river", "destroy", 1003);
        try {
            // The first open is finished at once; it only has to store the lists that the second
            // open compares against.
            openOwn().finish();
            // Followers now change by +1 and -2, leaving 2; following changes by +1003, +1005 and
            // -1002, leaving 3.
            friendship("bob_stone", "create", 1001);
            friendship("erin_lake", "destroy", 1001);
            friendship("dan.private", "destroy", 1001);
            friendship("alice.river", "create", 1003);
            friendship("alice.river", "create", 1005);
            friendship("alice.river", "destroy", 1002);
            login();
            DetailActivity activity = openOwn();
            TaggedPostBinding tab = tab(activity, FollowerFragment.class);

            // Against the baseline: 1 follower came back, 2 left, 2 accounts were newly followed
            // and 1 was unfollowed.
            assertEquals("+1 Gained", text(tab.captionText));
            assertEquals("-2 Lost", text(tab.linkText));
            assertEquals("+2 New following", text(tab.tagText));
            assertEquals("-1 Unfollowed", text(tab.shareText));
            assertEquals(1, FollowerXml.readFollowers(StoragePaths.activityListFile(activity, 20, "1001", false)).size());
            assertEquals(3, FollowerXml.readFollowers(StoragePaths.activityListFile(activity, 2, "1001", false)).size());

            tab.mediaCard.performClick();
            assertStarted(activity, FollowerActivity.class, "file_type", 5);
        } finally {
            // Every change is reversed even if an assertion fails, so later tests meet the
            // fixture's lists again.
            friendship("bob_stone", "create", 1001);
            friendship("erin_lake", "create", 1001);
            friendship("dan.private", "create", 1001);
            friendship("alice.river", "destroy", 1005);
            friendship("alice.river", "create", 1002);
            friendship("alice.river", "create", 1003);
        }
    }

    @Test
    public void recentTabRanksTheOwnersOfLikedPostsAboveTheirGrid() throws Exception {
        DetailActivity activity = openOwn();
        FragmentRecentBinding tab = tab(activity, RecentFollowersFragment.class);

        // Row 0 ranks the owners of the 6 liked posts, 2 + 2 + 1 + 1 = 6, above the grid rows.
        List<String> rows = rows(tab.recyclerView);
        assertEquals(8, rows.size());
        String header = rows.get(0);
        assertTrue(header, header.contains("bob_stone 2 Likes") && header.contains("carla.m 2 Likes")
                && header.contains("dan.private 1 Likes") && header.contains("erin_lake 1 Likes"));

        // DataHolder ends with 2 posts, so the first clickable view in row 0 belongs to an owner
        // with 2 liked posts.
        click(row(tab.recyclerView, 0));
        assertStarted(activity, LikeActivity.class, "mode_from", 33);
        assertEquals(2, DataHolder.getMedia().size());
    }

    @Test
    public void postsTabTotalsAveragesAndRanksThePosts() throws Exception {
        DetailActivity activity = openOwn();
        FragmentRecentBinding tab = tab(activity, MediaStatsFragment.class);

        List<String> rows = rows(tab.recyclerView);
        // Likes total 3+2+1+1+4 = 11, and 11 / 5 = 2.2 shows as 2; comments total 7, and 7 / 5 =
        // 1.4 shows as 1.
        assertEquals("Posts Total: 5 Likes 11 Total 2 Average Comments 7 Total 1 Average", rows.get(0));
        // Only one post is a video, with 57 views, so its most and least lists hold the same
        // single entry.
        assertEquals("Most viewed videos [57]", rows.get(1));
        assertEquals("Most liked posts [4, 3, 2, 1, 1]", rows.get(2));
        assertEquals("Most commented posts [3, 2, 1, 1, 0]", rows.get(3));
        assertEquals("Least viewed videos [57]", rows.get(4));
        assertEquals("Least liked posts [1, 1, 2, 3, 4]", rows.get(5));
        assertEquals("Least commented posts [0, 1, 1, 2, 3]", rows.get(6));

        click(row(tab.recyclerView, 2));
        assertStarted(activity, TopImageActivity.class, "mode_list", 44);
        assertEquals(5, DataHolder.getMedia().size());
    }

    @Test
    public void hashtagTabGroupsRanksAndSearchesTheTags() throws Exception {
        DetailActivity activity = openOwn();
        FragmentRecentBinding tab = tab(activity, HashTagFragment.class);

        List<String> rows = rows(tab.recyclerView);
        // Three tags sit on 2 posts each and rank above the three on 1 post; order within a tie is
        // not checked.
        assertEquals(6, rows.size());
        assertTrue(rows.subList(0, 3).containsAll(Arrays.asList("#sunset 2 Posts", "#beach 2 Posts", "#city 2 Posts")));
        assertTrue(rows.subList(3, 6).containsAll(Arrays.asList("#video 1 Posts", "#coffee 1 Posts", "#street-food 1 Posts")));

        // The filter applies on setText without settling, and 'co' matches only coffee.
        tab.searchEdit.setText("co");
        assertEquals(Arrays.asList("#coffee 1 Posts"), rows(tab.recyclerView));
        click(row(tab.recyclerView, 0));
        assertStarted(activity, ImageActivity.class, "mode_content", 44);
        assertEquals(1, DataHolder.getMedia().size());
        tab.searchOtherHashtag.performClick();
        assertStarted(activity, SearchActivity.class, "mode_search", 56);
    }

    @Test
    public void locationTabGroupsAndSearchesThePlaces() throws Exception {
        DetailActivity activity = openOwn();
        FragmentRecentBinding tab = tab(activity, LocationFragment.class);

        List<String> rows = rows(tab.recyclerView);
        assertEquals(4, rows.size());
        assertTrue(rows.containsAll(Arrays.asList("Santa Monica Pier 1 Posts", "Venice Beach 1 Posts",
                "Downtown Los Angeles 1 Posts", "Grand Central Market 1 Posts")));

        // Lowercase "venice" still finds Venice Beach, so the place search ignores case.
        tab.searchEdit.setText("venice");
        assertEquals(Arrays.asList("Venice Beach 1 Posts"), rows(tab.recyclerView));
        click(row(tab.recyclerView, 0));
        assertStarted(activity, ImageActivity.class, "mode_content", 32);
        assertEquals(1, DataHolder.getMedia().size());
    }

    @Test
    public void trendTabChartsLikesAndCommentsPerPost() throws Exception {
        FragmentRecentBinding tab = tab(openOwn(), StatsChartFragment.class);

        assertEquals(Arrays.asList("Likes received", "Comments received"), rows(tab.recyclerView));
        // Bars follow the posts' own order, not a ranking.
        assertEquals("[3, 2, 1, 1, 4]", bars(tab.recyclerView, 0));
        assertEquals("[3, 1, 2, 0, 1]", bars(tab.recyclerView, 1));
    }

    private static String bars(RecyclerView list, int position) throws Exception {
        // The chart keeps its data in a private field named data, which is read by reflection;
        // only the first data set's y values are taken, truncated to int.
        BarChart chart = ((ChartCardBinding) row(list, position).getTag()).chart;
        java.lang.reflect.Field data = BarChart.class.getDeclaredField("data");
        data.setAccessible(true);
        List<Integer> bars = new ArrayList<>();
        for (BarEntry entry : ((ChartData) data.get(chart)).dataSets.get(0).entries) bars.add((int) entry.y);
        return bars.toString();
    }

    @Test
    public void anotherUserOpenedFromTheTaggedCardIsAnalysedFromThePostsAlone() throws Exception {
        DetailActivity own = openOwn();
        TaggedPostBinding ownTab = tab(own, FollowerFragment.class);
        // Row 2 of listRecycler opens a dialog; its subtitle click starts another analysis, which
        // open() drives from the started intent.
        click(row(ownTab.listRecycler, 2));
        StandIns.settle();
        ((SummaryCardBinding) binding(ShadowDialog.getLatestDialog())).subtitleText.performClick();
        DetailActivity activity = open(shadowOf(own).getNextStartedActivity());
        assertEquals(55, activity.getIntent().getIntExtra("mode_analyzer", 0));
        assertEquals("erin_lake", text(activity.binding.nameText));
        assertEquals("1 / 1", text(activity.binding.postProgressText));
        assertEquals(View.GONE, activity.binding.followerCard.getVisibility());
        assertEquals(5, activity.binding.tabLayout.getTabCount());
        TaggedPostBinding tab = tab(activity, FollowerFragment.class);
        tab.dateText.performClick();
        StandIns.settle();
        // That user's single post has 2 likes, so 2 liker rows appear; with 1 post, totals equal
        // averages.
        assertEquals(2, rows(tab.historyRecycler).size());
        assertEquals("Following(1)", text(tab.labelText));
        assertEquals("Posts Total: 1 Likes 2 Total 2 Average Comments 1 Total 1 Average",
                rows(((FragmentRecentBinding) tab(activity, MediaStatsFragment.class)).recyclerView).get(0));
    }

    @Test
    public void tooManyFollowersAndTheSkipPostsChoiceLeaveTheirCardsEmptyButShowTheTabs() throws Exception {
        // With the full name set to 70000, the follower card shows N/A with a toast. Following
        // still loads and the tabs still appear, with 0 followers.
        alice.setFullName("70000");
        DetailActivity activity = openOwn();
        assertEquals("N/A", text(activity.binding.followerProgressText));
        assertEquals("Too many followers to load", ShadowToast.getTextOfLatestToast());
        assertEquals("3 / 3", text(activity.binding.followingProgressText));
        assertEquals(View.VISIBLE, activity.binding.mainLinear.getVisibility());
        assertEquals("0 Total", text(((TaggedPostBinding) tab(activity, FollowerFragment.class)).footerText));

        // The skip choice is the confirm dialog's negative button; it is stored in preferences, so
        // the next open skips the posts.
        activity.binding.skipButton.performClick();
        ((BaseConfirmDialogBinding) binding(ShadowDialog.getLatestDialog())).negative.performClick();
        assertTrue(PrefsStore.isSkipLoadingPosts(activity));
        login();
        activity = openOwn();
        assertEquals("Skipped", text(activity.binding.postProgressText));
        assertEquals(View.VISIBLE, activity.binding.mainLinear.getVisibility());
        // With the posts skipped, the posts tab shows its empty text and the follower tab answers
        // dateText with a toast until posts load.
        assertEquals("This user has no posts", text(((FragmentRecentBinding) tab(activity, MediaStatsFragment.class)).emptyText));
        ((TaggedPostBinding) tab(activity, FollowerFragment.class)).dateText.performClick();
        assertEquals("Please wait until the posts are loaded", ShadowToast.getTextOfLatestToast());
    }
}

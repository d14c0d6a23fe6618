/*
 * Checks that the app's network tasks gather complete results from the server that StandIns runs,
 * with alice.river logged in before each test. Some tests call StandIns helpers that run a task
 * and return its merged list. Others register listeners that append to the shared results list,
 * then call StandIns.settle so every queued callback has fired before the asserts. Those asserts
 * read results by index, so they rely on callbacks arriving in the order the tasks were executed.
 */
package com.ralrolor.analyzer;


import android.content.Context;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiClient;
import app.tasks.FeedSearchTask;
import app.tasks.FollowerRequestTask;
import app.tasks.LikerRequestTask;
import app.tasks.MediaRequestTask;
import app.tasks.RecentLikedMediaTask;
import app.tasks.UserRefreshTask;
import app.tasks.UserSearchTask;
import flutter.android.model.FollowerData;
import flutter.android.model.HashTagData;
import flutter.android.model.MediaData;
import flutter.android.model.UserData;
import flutter.android.view.CircleProgressBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's own tasks fetch every page they need from the stand-in API (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class ApiTasksTest {

    /**
     * The account from setUp; its getApi client is what every task here is built on unless a test
     * swaps in a failing one from downFrom.
     */
    UserData alice;
    /**
     * Each callback appends its outcome here, either a list or a tagged error string or code.
     * JUnit makes a new instance per test, so it starts empty every time.
     */
    final List<Object> results = new ArrayList<>();

    /**
     * Runs before every test: the server is started first, then login fills alice with a session
     * the tasks can use.
     */
    @Before
    public void setUp() throws Exception {
        StandIns.start();
        alice = StandIns.login("alice.river", "alice-pass");
    }

    /**
     * Keeps list order and duplicates, so asserts on the result check order and repeats as well as
     * membership; an empty list gives an empty list.
     */
    static List<String> usernames(List<FollowerData> list) {
        List<String> names = new ArrayList<>();
        for (FollowerData follower : list) names.add(follower.getUsername());
        return names;
    }

    @Test
    public void followerRequestTaskGathersEveryPage() throws Exception {
        // Type 32 must yield all four accounts in this order and type 12 three. A result cut short
        // after the first page would fail the equality.
        assertEquals(Arrays.asList("bob_stone", "carla.m", "dan.private", "erin_lake"),
                usernames(StandIns.follows(alice, alice.getApi(), 32)));
        assertEquals(Arrays.asList("bob_stone", "carla.m", "dan.private"), usernames(StandIns.follows(alice, alice.getApi(), 12)));
    }

    @Test
    public void mediaRequestTaskGathersEveryPost() throws Exception {
        // The test name expects every post gathered through the task's paging; five are expected.
        ArrayList<MediaData> media = StandIns.posts(alice, alice.getApi());
        assertEquals(5, media.size());
        List<Integer> types = new ArrayList<>();
        for (MediaData post : media) types.add(post.getMediaType());
        // containsAll ignores order and counts, so this only needs at least one post of each of
        // the three media types among the five.
        assertTrue(types.containsAll(Arrays.asList(MediaData.photoType, MediaData.videoType, MediaData.carouselType)));
    }

    @Test
    public void userSearchTaskFindsUsersByPartOfTheirName() throws Exception {
        // An error is stored as an Integer and a success as a list, so the type of each entry in
        // results shows which callback fired.
        UserSearchTask.UserSearchListener listener = new UserSearchTask.UserSearchListener() {
            public void onUserSearchError(int code) { results.add(code); }
            public void onFollowersLoaded(ArrayList<FollowerData> list, String query) { results.add(list); }
        };
        // A reserved character is sent as text: "lake & co" is in no name, though "lake " is.
        for (String query : new String[]{"RIVE", "lake & co"}) {
            // Both tasks are queued before one settle, and results.get(0) is read as the first
            // query's answer.
            UserSearchTask task = new UserSearchTask(query, alice.getApi());
            task.setListener(listener);
            task.execute();
        }
        StandIns.settle();
        // "RIVE" finds alice.river, so the search matches part of a name regardless of case.
        assertTrue(usernames((List<FollowerData>) results.get(0)).contains("alice.river"));
        // A query that matches no name ends in onFollowersLoaded with an empty list, not in
        // onUserSearchError.
        assertEquals(new ArrayList<>(), results.get(1));
    }

    @Test
    public void aNetworkFailureOnAnyPageEndsEachTaskWithItsError() throws Exception {
        // The Robolectric application context is used only to build the count and progress views
        // the tasks are given.
        Context context = RuntimeEnvironment.getApplication();
        // Each follower task is built on a client from downFrom, given 1 and then 2. Both runs
        // must end in the same error entry rather than a list.
        for (int failing : new int[]{1, 2}) {
            FollowerRequestTask followers = new FollowerRequestTask(alice, StandIns.downFrom(alice, failing));
            // Type, count view, progress bar and listener are all set before execute; type 32 is
            // the same list the paging test reads.
            followers.setFollowType(32);
            followers.setCountView(new TextView(context));
            followers.setProgressBar(new CircleProgressBar(context));
            followers.setListener(new FollowerRequestTask.FollowerListener() {
                public void onFollowersLoaded(int followType, ArrayList<FollowerData> data) { results.add(data); }
                public void onFollowersError(int errorCode) { results.add("followers " + errorCode); }
            });
            followers.execute();
        }
        // Every task below also uses a client from downFrom, so each one is expected to add
        // exactly one error entry and no list.
        MediaRequestTask posts = new MediaRequestTask(alice, StandIns.downFrom(alice, 2));
        posts.setCountView(new TextView(context));
        posts.setProgressBar(new CircleProgressBar(context));
        posts.setListener(new MediaRequestTask.MediaListener() {
            public void onMediaLoaded(ArrayList<MediaData> data) { results.add(data); }
            public void onLoadProgress() { }
            public void onError(int errorCode) { results.add("posts " + errorCode); }
            public void onCancelled() { }
        });
        posts.execute();
        RecentLikedMediaTask liked = new RecentLikedMediaTask(StandIns.downFrom(alice, 2));
        liked.setCountView(new TextView(context));
        liked.setProgressBar(new CircleProgressBar(context));
        liked.setListener(new RecentLikedMediaTask.RecentMediaListener() {
            public void onLikedMediaLoaded(ArrayList<MediaData> data) { results.add(data); }
            public void onLikedMediaError(int errorCode) { results.add("liked " + errorCode); }
        });
        liked.execute();
        MediaData post = new MediaData();
        post.setMediaKey(3001L);
        post.setMediaId("3001_1001");
        for (int type : new int[]{33, 66}) {
            // Type 33 is given a client made with 1 and type 66 one made with 2; both must report
            // an error.
            LikerRequestTask reactions = new LikerRequestTask(type, post, StandIns.downFrom(alice, type == 33 ? 1 : 2));
            reactions.setListener(new LikerRequestTask.LikerListener() {
                public void onLikersLoaded(int type, ArrayList<FollowerData> data) { results.add(data); }
                public void onError(int errorCode) { results.add("reactions " + errorCode); }
            });
            reactions.execute();
        }
        HashTagData tag = new HashTagData();
        tag.setTag("sea");
        // Only the tag is set, with a null cursor, so the search starts from its first page.
        FeedSearchTask feed = new FeedSearchTask(null, StandIns.downFrom(alice, 1));
        feed.setTagAndCursor(tag, null);
        feed.setListener(new FeedSearchTask.FeedSearchListener() {
            public void onFeedError(int code) { results.add("feed " + code); }
            public void onMediaLoaded(ArrayList<MediaData> mediaList, String cursor) { results.add(mediaList); }
        });
        feed.execute();
        // One settle after all seven executions lets every callback land before the order is
        // checked.
        StandIns.settle();
        // The expected order is the execution order: two follower runs, posts, liked, the two
        // reaction types, then the feed. The feed reports code 2 while every other task reports
        // 632.
        assertEquals(Arrays.asList("followers 632", "followers 632", "posts 632", "liked 632", "reactions 632",
                "reactions 632", "feed 2"), results);
    }

    @Test
    public void likerRequestTaskGetsThePostsLikersAndEveryComment() throws Exception {
        MediaData post = new MediaData();
        post.setMediaKey(3001L);
        // Key 3001 and id "3001_1001" pick out the post whose reactions the server holds.
        post.setMediaId("3001_1001");
        List<MediaData> posts = Arrays.asList(post);
        // Type 33 returns one entry per liker of the post, three in this order.
        assertEquals(Arrays.asList("bob_stone", "carla.m", "erin_lake"), usernames(StandIns.reactions(33, posts, alice.getApi())));
        List<FollowerData> commenters = StandIns.reactions(66, posts, alice.getApi());
        // Type 66 returns one entry per comment, so bob_stone appears twice. The comment text is
        // read through getEntry().getLabel(), and the last entry is his second comment.
        assertEquals(Arrays.asList("bob_stone", "carla.m", "bob_stone"), usernames(commenters));
        assertEquals("Again please", commenters.get(2).getEntry().getLabel());
    }

    @Test
    public void aSessionTheServerDoesNotKnowFailsAsAnAuthFailure() throws Exception {
        // This account never logs in: its client is built directly from a username and "1001" and
        // only init is called, so the server holds no session for it.
        UserData stranger = new UserData();
        stranger.setEmail("alice.river");
        ApiClient api = new ApiClient("alice.river", "1001");
        api.init();
        stranger.setApi(api);
        UserRefreshTask task = new UserRefreshTask(stranger);
        task.setListener(new UserRefreshTask.UserRefreshListener() {
            public void onRefreshed(UserData data) { results.add("refreshed"); }
            public void onAuthFailed(UserData oldData) { results.add("auth"); }
            public void onRefreshFailed(UserData data, String msg) { results.add(msg); }
        });
        task.execute();
        StandIns.settle();
        // Only onAuthFailed fires; neither onRefreshed nor onRefreshFailed adds an entry.
        assertEquals(Arrays.asList("auth"), results);
        // The failed refresh of the other account leaves the logged-in account's client in place.
        assertNotNull(alice.getApi());
    }
}

package com.ralrolor.analyzer;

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
import app.tasks.FollowerRequestTask;
import app.tasks.LikerRequestTask;
import app.tasks.MediaRequestTask;
import app.tasks.UserRefreshTask;
import app.tasks.UserSearchTask;
import flutter.android.model.FollowerData;
import flutter.android.model.MediaData;
import flutter.android.model.UserData;
import flutter.android.view.CircleProgressBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's own tasks fetch every page they need from the stand-in API (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class ApiTasksTest {

    UserData alice;
    final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        alice = StandIns.login("alice.river", "alice-pass");
    }

    static List<String> usernames(List<FollowerData> list) {
        List<String> names = new ArrayList<>();
        for (FollowerData follower : list) names.add(follower.getUsername());
        return names;
    }

    ArrayList<FollowerData> follow(int type) throws Exception {
        results.clear();
        FollowerRequestTask task = new FollowerRequestTask(alice, alice.getFriendship());
        task.setFollowType(type);
        task.setCountView(new TextView(RuntimeEnvironment.getApplication()));
        task.setProgressBar(new CircleProgressBar(RuntimeEnvironment.getApplication()));
        task.setListener(new FollowerRequestTask.FollowerListener() {
            public void onFollowersLoaded(int followType, ArrayList<FollowerData> data) { results.add(data); }
            public void onError3(int errorCode) { results.add(errorCode); }
        });
        task.execute();
        StandIns.settle();
        return (ArrayList<FollowerData>) results.get(0);
    }

    @Test
    public void followerRequestTaskGathersEveryPage() throws Exception {
        assertEquals(Arrays.asList("bob_stone", "carla.m", "dan.private", "erin_lake"), usernames(follow(32)));
        assertEquals(Arrays.asList("bob_stone", "carla.m", "dan.private"), usernames(follow(12)));
    }

    @Test
    public void mediaRequestTaskGathersEveryPost() throws Exception {
        MediaRequestTask task = new MediaRequestTask(alice, alice.getFriendship());
        task.setCountView(new TextView(RuntimeEnvironment.getApplication()));
        task.setProgressBar(new CircleProgressBar(RuntimeEnvironment.getApplication()));
        task.setListener(new MediaRequestTask.MediaListener() {
            public void onMediaLoaded(ArrayList<MediaData> data) { results.add(data); }
            public void onLoadProgress() { }
            public void onCancelled() { }
            public void onError(int errorCode) { results.add(errorCode); }
        });
        task.execute();
        StandIns.settle();
        ArrayList<MediaData> media = (ArrayList<MediaData>) results.get(0);
        assertEquals(5, media.size());
        List<Integer> types = new ArrayList<>();
        for (MediaData post : media) types.add(post.getMediaType());
        assertTrue(types.containsAll(Arrays.asList(MediaData.photoType, MediaData.videoType, MediaData.carouselType)));
    }

    @Test
    public void userSearchTaskFindsUsersByPartOfTheirName() throws Exception {
        UserSearchTask task = new UserSearchTask("RIVE", alice.getFriendship());
        task.setListener(new UserSearchTask.UserSearchListener() {
            public void onError5(int code) { results.add(code); }
            public void onFollowersLoaded(ArrayList<FollowerData> list, String query) { results.add(list); }
        });
        task.execute();
        StandIns.settle();
        assertTrue(usernames((List<FollowerData>) results.get(0)).contains("alice.river"));
    }

    @Test
    public void likerRequestTaskGetsThePostsLikersAndEveryComment() throws Exception {
        MediaData post = new MediaData();
        post.setMediaKey(3001L);
        post.setMediaId("3001_1001");
        for (int type : new int[]{33, 66}) {
            LikerRequestTask task = new LikerRequestTask(type, post, alice.getFriendship());
            task.setListener(new LikerRequestTask.LikerListener() {
                public void onLikersLoaded(int type, ArrayList<FollowerData> data) { results.add(data); }
                public void onError(int errorCode) { results.add(errorCode); }
            });
            task.execute();
            StandIns.settle();
        }
        assertEquals(Arrays.asList("bob_stone", "carla.m", "erin_lake"), usernames((List<FollowerData>) results.get(0)));
        List<FollowerData> commenters = (List<FollowerData>) results.get(1);
        assertEquals(Arrays.asList("bob_stone", "carla.m", "bob_stone"), usernames(commenters));
        assertEquals("Again please", commenters.get(2).getEntry().getLabel());
    }

    @Test
    public void aSessionTheServerDoesNotKnowFailsAsAnAuthFailure() throws Exception {
        UserData stranger = new UserData();
        stranger.setEmail("alice.river");
        ApiClient api = new ApiClient("alice.river", "1001");
        api.init();
        stranger.setFriendship(api);
        UserRefreshTask task = new UserRefreshTask(stranger);
        task.setListener(new UserRefreshTask.UserRefreshListener() {
            public void onRefreshed(UserData data) { results.add("refreshed"); }
            public void onAuthFailed(UserData oldData) { results.add("auth"); }
            public void onRefreshFailed(UserData data, String msg) { results.add(msg); }
        });
        task.execute();
        StandIns.settle();
        assertEquals(Arrays.asList("auth"), results);
        assertNotNull(alice.getFriendship());
    }
}

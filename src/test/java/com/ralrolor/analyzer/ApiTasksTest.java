package com.ralrolor.analyzer;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiClient;
import app.tasks.UserRefreshTask;
import app.tasks.UserSearchTask;
import flutter.android.model.FollowerData;
import flutter.android.model.MediaData;
import flutter.android.model.UserData;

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

    @Test
    public void followerRequestTaskGathersEveryPage() throws Exception {
        assertEquals(Arrays.asList("bob_stone", "carla.m", "dan.private", "erin_lake"),
                usernames(StandIns.follows(alice, alice.getFriendship(), 32)));
        assertEquals(Arrays.asList("bob_stone", "carla.m", "dan.private"), usernames(StandIns.follows(alice, alice.getFriendship(), 12)));
    }

    @Test
    public void mediaRequestTaskGathersEveryPost() throws Exception {
        ArrayList<MediaData> media = StandIns.posts(alice, alice.getFriendship());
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
        List<MediaData> posts = Arrays.asList(post);
        assertEquals(Arrays.asList("bob_stone", "carla.m", "erin_lake"), usernames(StandIns.reactions(33, posts, alice.getFriendship())));
        List<FollowerData> commenters = StandIns.reactions(66, posts, alice.getFriendship());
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

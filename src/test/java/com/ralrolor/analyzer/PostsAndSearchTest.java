package com.ralrolor.analyzer;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import app.ads.DataHolder;
import app.analysis.AnalysisUtils;
import app.tasks.MediaRequestTask;
import app.tasks.TaskExecutor;
import flutter.android.model.FollowerData;
import flutter.android.model.HashTagData;
import flutter.android.model.LocationData;
import flutter.android.model.MediaData;
import flutter.android.model.UserData;
import flutter.android.view.CircleProgressBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Posts, hashtags, search and another user's profile (issue 9), on the stand-in server's data,
 * logged in as alice.river.
 */
@RunWith(RobolectricTestRunner.class)
public class PostsAndSearchTest {

    UserData alice;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        // StandIns.settle stops after 300 ms of quiet, which a cold first request outlasts.
        for (int i = 0; alice == null && i < 3; i++) alice = StandIns.login("alice.river", "alice-pass");
        DataHolder.setApi(alice.getFriendship());
    }

    /** StandIns.settle until the app's task pools are idle too. */
    private static void settle() throws Exception {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 100; i++) {
            StandIns.settle();
            if (tasks.getActiveCount() + TaskExecutor.getInstance().getExecutor().getActiveCount() == 0) break;
        }
        StandIns.settle();
    }

    /** The user's posts as DetailActivity loads them (MediaRequestTask). */
    private ArrayList<MediaData> posts(UserData user) throws Exception {
        final ArrayList<MediaData> result = new ArrayList<>();
        MediaRequestTask task = new MediaRequestTask(user, user.getFriendship());
        task.setProgressBar(new CircleProgressBar(org.robolectric.RuntimeEnvironment.getApplication()));
        task.setCountView(new TextView(org.robolectric.RuntimeEnvironment.getApplication()));
        task.setListener(new MediaRequestTask.MediaListener() {
            public void onMediaLoaded(ArrayList<MediaData> data) { result.addAll(data); }
            public void onLoadProgress() { }
            public void onError(int errorCode) { }
            public void onCancelled() { }
        });
        task.execute();
        settle();
        return result;
    }

    /** Opens a screen with the intent as a device hands it over: through a parcel. */
    private <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        T activity = Robolectric.buildActivity(cls, copy).setup().get();
        settle();
        return activity;
    }

    private static View item(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Alice's #beach as HashTagFragment opens it: posts grouped by AnalysisUtils, mode 44. */
    private ImageActivity openHashtagTab() throws Exception {
        b.e.g<HashTagData, ArrayList<MediaData>> map = new b.e.g<>();
        for (MediaData m : posts(alice)) AnalysisUtils.groupMediaByHashTag(map, m);
        HashTagData beach = null;
        for (HashTagData tag : AnalysisUtils.sortHashTagsByMediaCount(map)) if (tag.getTag().equals("#beach")) beach = tag;
        DataHolder.setMedia(beach.getMedia());
        return open(ImageActivity.class, new Intent().putExtra("mode_content", 44).putExtra("hashtag", beach).putExtra("user_data", alice));
    }

    private static MediaData post(ArrayList<MediaData> posts, long pk) {
        for (MediaData m : posts) if (m.getMediaKey() == pk) return m;
        return null;
    }

    /** All texts shown in a view tree, in order. */
    private static String texts(View view) {
        if (view instanceof TextView) return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "|" : "";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    private static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static Intent next(Activity activity, Class<?> cls) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void hashtagGridFromHashtagTabOpensPost() throws Exception {
        ImageActivity activity = openHashtagTab();
        assertEquals("Hashtags", text(activity, R.id.title));
        assertEquals("#beach", text(activity, R.id.tag_name));
        assertEquals("2 Posts", text(activity, R.id.tag_count));
        assertEquals(2, count(activity));
        item(activity, 0).findViewById(R.id.main_frame).performClick();
        MediaData post = next(activity, ImageViewActivity.class).getParcelableExtra("media_data");
        assertEquals("Waves in slow motion #beach #video", post.getCaption());
    }

    @Test
    public void searchOtherFindsTheTagAndPagesItsFeedOnScroll() throws Exception {
        ImageActivity tagScreen = openHashtagTab();
        tagScreen.findViewById(R.id.search_other).performClick();
        settle();
        Intent intent = next(tagScreen, ImageActivity.class);
        assertEquals(47, intent.getIntExtra("mode_content", 0));
        ImageActivity activity = open(ImageActivity.class, intent);
        assertEquals("#beach", text(activity, R.id.tag_name));
        assertEquals("3 Posts", text(activity, R.id.tag_count));
        assertEquals(2, count(activity));
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).smoothScrollBy(0, 10);
        settle();
        assertEquals(3, count(activity));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void locationGridFromLocationTab() throws Exception {
        b.e.g<LocationData, ArrayList<MediaData>> map = new b.e.g<>();
        for (MediaData m : posts(alice)) AnalysisUtils.groupMediaByLocation(map, m);
        LocationData venice = null;
        for (LocationData place : AnalysisUtils.sortLocationsByMediaCount(map)) if (place.getName().equals("Venice Beach")) venice = place;
        DataHolder.setMedia(venice.getMediaList());
        ImageActivity activity = open(ImageActivity.class, new Intent().putExtra("mode_content", 32).putExtra("location", venice).putExtra("user_data", alice));
        assertEquals("Locations", text(activity, R.id.title));
        assertEquals("Venice Beach", text(activity, R.id.location_name));
        assertEquals(1, count(activity));
        assertEquals(View.VISIBLE, item(activity, 0).findViewById(R.id.icon).getVisibility());
    }

    @Test
    public void taggedPostsOfAFollowerUnderTheirCard() throws Exception {
        b.e.g<FollowerData, ArrayList<MediaData>> map = new b.e.g<>();
        for (MediaData m : posts(alice)) AnalysisUtils.groupMediaByFollower(map, m.getUserTags(), m);
        FollowerData bob = null;
        for (FollowerData f : AnalysisUtils.sortFollowersByMediaList(map)) if (f.getUsername().equals("bob_stone")) bob = f;
        DataHolder.setMedia(map.get(bob));
        ImageActivity activity = open(ImageActivity.class, new Intent().putExtra("follower_data", bob)
                .putExtra("mode_content", 77).putExtra("user_data", alice));
        assertEquals("Most tagged", text(activity, R.id.title));
        assertEquals(3, count(activity));
        // bob_stone: 2 posts, 3 followers, 3 following; follows alice and is followed by her.
        assertEquals("bob_stone|2|Posts|3|Followers|3|Following|Analyze|Unfollow|Follows you|Followed by you|bob_stone is tagged in 2 posts of alice.river|",
                texts(item(activity, 0)));
    }
}

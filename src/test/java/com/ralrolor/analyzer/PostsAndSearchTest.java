/*
 * Robolectric UI tests that drive the post, hashtag, location, search and profile-card screens
 * against the `StandIns` server while logged in as the `alice` account. Each test fills the static
 * `DataHolder` media list, opens a screen with `StandIns.open` and then checks what it shows.
 * Clicks are performed on the real views, and `StandIns.settle` is called after every action that
 * starts background work. Results are read back through the `recyclerView` item count, the joined
 * text of a view tree, the latest toast or dialog, and the next started `Intent`.
 */
package com.ralrolor.analyzer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;

import com.ralrolor.analyzer.dialog.LoaderDialog;

import app.ads.DataHolder;
import app.ads.PrefsStore;
import app.analysis.AnalysisUtils;
import app.analysis.StoragePaths;
import app.social.MediaXml;
import flutter.android.model.FollowerData;
import flutter.android.model.HashTagData;
import flutter.android.model.LocationData;
import flutter.android.model.MediaData;
import flutter.android.model.UserData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Posts, hashtags, search and another user's profile (issue 9), on the stand-in server's data,
 * logged in as alice.river.
 */
@RunWith(RobolectricTestRunner.class)
public class PostsAndSearchTest {

    /**
     * Logged-in user shared by every test; `setUp` replaces it before each one, so a test may
     * change its posts without affecting the others.
     */
    UserData alice;

    /**
     * Order matters: the server must be started before `login`, and `DataHolder.setApi` must run
     * before any screen is opened so that screens use this user's connection.
     */
    @Before
    public void setUp() throws Exception {
        StandIns.start();
        alice = StandIns.login("alice.river", "alice-pass");
        DataHolder.setApi(alice.getApi());
    }

    /**
     * Shorthand for the main grid, whose id is `R.id.recyclerView`.
     */
    private static View item(Activity activity, int position) {
        return item(activity, R.id.recyclerView, position);
    }

    /**
     * Returns the root view of the row at `position`, as bound by the adapter.
     */
    private static View item(Activity activity, int id, int position) {
        RecyclerView list = activity.findViewById(id);
        // A `RecyclerView` binds no view holders until it is measured and laid out, so without
        // these two calls `findViewHolderForAdapterPosition` returns null. The 4000-pixel height
        // is tall enough for every row these tests read to be laid out; a row outside it would
        // also give null and throw here.
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws `ClassCastException` if the id names a view that is not a `TextView`.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** One of Alice's tags as HashTagFragment opens it: posts grouped by AnalysisUtils, mode 44. */
    private ImageActivity openHashtagTab(String name) throws Exception {
        // Builds the hashtag buckets from the account's posts the same way the hashtag tab does,
        // then looks up the tag by its full text, including the `#`.
        SimpleArrayMap<HashTagData, ArrayList<MediaData>> map = new SimpleArrayMap<>();
        for (MediaData m : StandIns.posts(alice, alice.getApi())) AnalysisUtils.groupMediaByHashTag(map, m);
        HashTagData found = null;
        // The loop does not stop at the first match, so the last matching tag wins. If no tag
        // matches, `found` stays null and the next line throws.
        for (HashTagData tag : AnalysisUtils.sortHashTagsByMediaCount(map)) if (tag.getTag().equals(name)) found = tag;
        // The tag's own posts are placed in `DataHolder` before the screen starts; the counts
        // asserted later match this list.
        DataHolder.setMedia(found.getMedia());
        return StandIns.open(ImageActivity.class, new Intent().putExtra("mode_content", 44).putExtra("hashtag", found).putExtra("user_data", alice));
    }

    /**
     * Linear lookup by media key; returns null when no post has that key.
     */
    private static MediaData post(ArrayList<MediaData> posts, long pk) {
        for (MediaData m : posts) if (m.getMediaKey() == pk) return m;
        return null;
    }

    /** All texts shown in a view tree, in order. */
    private static String texts(View view) {
        // A visible `TextView` adds its text followed by `|`. Buttons, check boxes and edit fields
        // are `TextView`s too, so their labels appear. An empty visible `TextView` still adds a
        // bare `|`, which explains the `||` in the expected card strings.
        if (view instanceof TextView) return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "|" : "";
        StringBuilder all = new StringBuilder();
        // Hidden groups are skipped along with all their children. Views that are neither
        // `TextView` nor `ViewGroup`, such as images, add nothing.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    /**
     * Counts the adapter's items, not the rows laid out, so it also covers rows that are off
     * screen.
     */
    private static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /**
     * `getNextStartedActivity` removes the intent from the shadow's queue, so each started
     * activity can be read only once. If nothing was started, the call returns null and
     * `getComponent` throws.
     */
    private static Intent next(Activity activity, Class<?> cls) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void hashtagGridFromHashtagTabOpensPost() throws Exception {
        // The local tab holds only the account's own posts with this tag, so both the count label
        // and the grid show 2.
        ImageActivity activity = openHashtagTab("#beach");
        assertEquals("Hashtags", text(activity, R.id.title));
        assertEquals("#beach", text(activity, R.id.tag_name));
        assertEquals("2 Posts", text(activity, R.id.tag_count));
        assertEquals(2, count(activity));
        // Opening a post hands the chosen `MediaData` to the post screen as the `media_data`
        // extra.
        item(activity, 0).findViewById(R.id.main_frame).performClick();
        MediaData post = next(activity, ImageViewActivity.class).getParcelableExtra("media_data");
        assertEquals("Waves in slow motion #beach #video", post.getCaption());
    }

    @Test
    public void searchOtherFindsTheTagAndPagesItsFeedOnScroll() throws Exception {
        ImageActivity tagScreen = openHashtagTab("#beach");
        // The network lookup runs in the background; `settle` lets it finish before the next
        // started activity is checked.
        tagScreen.findViewById(R.id.search_other).performClick();
        StandIns.settle();
        Intent intent = next(tagScreen, ImageActivity.class);
        // The network feed is opened as mode 47, while the local tab uses mode 44.
        assertEquals(47, intent.getIntExtra("mode_content", 0));
        ImageActivity activity = StandIns.open(ImageActivity.class, intent);
        assertEquals("#beach", text(activity, R.id.tag_name));
        // The label shows the tag's total count from the network, 3, while the grid starts with
        // its first page of 2.
        assertEquals("3 Posts", text(activity, R.id.tag_count));
        assertEquals(2, count(activity));
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).smoothScrollBy(0, 10);
        StandIns.settle();
        assertEquals(3, count(activity));
        // The loading dialog shown during the lookup must be dismissed by the time the page has
        // loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchOtherForATagTheNetworkDoesNotKnowSaysSo() throws Exception {
        // The app's tag pattern keeps the hyphen of #street-food; the server's tags stop at it.
        ImageActivity tagScreen = openHashtagTab("#street-food");
        tagScreen.findViewById(R.id.search_other).performClick();
        StandIns.settle();
        // On a failed lookup the screen shows this toast and starts no activity, as the following
        // line checks.
        assertEquals("Failed to load the hashtag info. Please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tagScreen).getNextStartedActivity());
    }

    @Test
    public void tagFeedPagesOnScrollAgainAfterAPageFails() throws Exception {
        ImageActivity tagScreen = openHashtagTab("#beach");
        tagScreen.findViewById(R.id.search_other).performClick();
        StandIns.settle();
        ImageActivity activity = StandIns.open(ImageActivity.class, next(tagScreen, ImageActivity.class));
        assertEquals(2, count(activity));
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // `api` is a field on the activity and can be swapped at any time; here it is replaced by
        // `StandIns.downFrom(alice, 1)` just before the next page is requested.
        activity.api = StandIns.downFrom(alice, 1);
        grid.smoothScrollBy(0, 10);
        StandIns.settle();
        assertEquals(activity.getString(R.string.failed_to_load_posts), ShadowToast.getTextOfLatestToast());
        // The working `api` is restored, and the next scroll must load the page again. This proves
        // a failed page does not stop further paging on scroll.
        activity.api = alice.getApi();
        grid.smoothScrollBy(0, 10);
        StandIns.settle();
        assertEquals(3, count(activity));
    }

    @Test
    public void locationGridFromLocationTab() throws Exception {
        SimpleArrayMap<LocationData, ArrayList<MediaData>> map = new SimpleArrayMap<>();
        for (MediaData m : StandIns.posts(alice, alice.getApi())) AnalysisUtils.groupMediaByLocation(map, m);
        LocationData venice = null;
        // Picks the place by display name from the list sorted by media count, in the same way
        // `openHashtagTab` picks a tag.
        for (LocationData place : AnalysisUtils.sortLocationsByMediaCount(map)) if (place.getName().equals("Venice Beach")) venice = place;
        DataHolder.setMedia(venice.getMediaList());
        // Mode 32 with a `location` extra gives the location grid, whose title is "Locations".
        ImageActivity activity = StandIns.open(ImageActivity.class, new Intent().putExtra("mode_content", 32).putExtra("location", venice).putExtra("user_data", alice));
        assertEquals("Locations", text(activity, R.id.title));
        assertEquals("Venice Beach", text(activity, R.id.location_name));
        assertEquals(1, count(activity));
        assertEquals(View.VISIBLE, item(activity, 0).findViewById(R.id.icon).getVisibility());
    }

    @Test
    public void taggedPostsOfAFollowerUnderTheirCard() throws Exception {
        SimpleArrayMap<FollowerData, ArrayList<MediaData>> map = new SimpleArrayMap<>();
        // Posts are grouped by the users tagged in them, so each follower's bucket holds the posts
        // that tag that follower.
        for (MediaData m : StandIns.posts(alice, alice.getApi())) AnalysisUtils.groupMediaByFollower(map, m.getUserTags(), m);
        FollowerData bob = null;
        for (FollowerData f : AnalysisUtils.sortFollowersByMediaList(map)) if (f.getUsername().equals("bob_stone")) bob = f;
        // `bob` comes from the same map, so `map.get(bob)` returns the follower's own post list.
        // It would be null if the name were not found.
        DataHolder.setMedia(map.get(bob));
        ImageActivity activity = StandIns.open(ImageActivity.class, new Intent().putExtra("follower_data", bob)
                .putExtra("mode_content", 77).putExtra("user_data", alice));
        assertEquals("Most tagged", text(activity, R.id.title));
        // Three items: the follower card in row 0, shown by the next assertion, plus the 2 posts
        // in which the follower is tagged.
        assertEquals(3, count(activity));
        // bob_stone: 2 posts, 3 followers, 3 following; follows alice and is followed by her.
        assertEquals("bob_stone|2|Posts|3|Followers|3|Following|Analyze|Unfollow|Follows you|Followed by you|bob_stone is tagged in 2 posts of alice.river|",
                texts(item(activity, 0)));
        // The card's Analyze opens bob's profile in mode 55 and counts one use.
        item(activity, 0).findViewById(R.id.analyze).performClick();
        Intent detail = next(activity, DetailActivity.class);
        assertEquals(55, detail.getIntExtra("mode_analyzer", 0));
        assertEquals("bob_stone", ((UserData) detail.getParcelableExtra("user_data")).getEmail());
        // The `counter` preference starts at 0 in a fresh test, so a value of 1 shows that exactly
        // one analysis was counted.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0).getInt("counter", 0));
    }

    @Test
    public void topPostsForEveryModeSavedAndOpened() throws Exception {
        ArrayList<MediaData> posts = StandIns.posts(alice, alice.getApi());
        // Each `mode_list` value is paired with the title at the same index below; for example, 44
        // must show "Most liked posts".
        int[] modes = {44, 47, 32, 39, 88, 99};
        String[] titles = {"Most liked posts", "Most commented posts", "Least liked posts", "Least commented posts",
                "Most viewed videos", "Least viewed videos"};
        // The first card of each ranking as MediaStatsFragment orders alice's posts.
        String[] first = {"4", "3", "1", "0", "57", "57"};
        TopImageActivity activity = null;
        for (int i = 0; i < modes.length; i++) {
            ArrayList<MediaData> list = new ArrayList<>();
            // The like and comment rankings (modes below 88) keep every post. Modes 88 and 99 keep
            // only posts whose view count is above -1.
            for (MediaData m : posts) if (modes[i] < 88 || m.getViewCount() > -1) list.add(m);
            final int mode = modes[i];
            // Ascending order on likes for 44 and 32, on comments for 47 and 39, and on views for
            // 88 and 99.
            list.sort((a, b) -> {
                int x = mode == 44 || mode == 32 ? Integer.parseInt(a.getLikeCount()) - Integer.parseInt(b.getLikeCount())
                        : mode == 47 || mode == 39 ? Integer.parseInt(a.getCommentCount()) - Integer.parseInt(b.getCommentCount())
                        : a.getViewCount() - b.getViewCount();
                // The "most" modes flip the sign to sort in descending order. For example, with
                // like counts 4 and 1 under mode 44, x is 4 - 1 = 3, which becomes -3, so the post
                // with 4 likes comes first, matching `first[0]`.
                return mode == 44 || mode == 47 || mode == 88 ? -x : x;
            });
            DataHolder.setMedia(list);
            activity = StandIns.open(TopImageActivity.class, new Intent().putExtra("user_data", alice).putExtra("mode_list", mode));
            assertEquals(titles[i], text(activity, R.id.title));
            assertEquals(list.size(), count(activity));
            assertEquals(first[i], ((TextView) item(activity, 0).findViewById(R.id.counter)).getText().toString());
        }
        // The last ranking (99: alice's one video) is saved, and its card opens the post.
        ArrayList<MediaData> saved = MediaXml.readMedia(StoragePaths.mediaListFile(activity, 105, alice.getUsername(), false));
        // `activity` still holds the mode 99 screen from the last loop pass, so the file read here
        // is the one written for that ranking, with key 105 and `false`.
        assertEquals(57, saved.get(0).getViewCount());
        item(activity, 0).findViewById(R.id.main_card).performClick();
        assertEquals(57, ((MediaData) next(activity, ImageViewActivity.class).getParcelableExtra("media_data")).getViewCount());
    }

    @Test
    public void postShowsItsDetailsAndOpensVideosAndTaggedUsers() throws Exception {
        ArrayList<MediaData> posts = StandIns.posts(alice, alice.getApi());
        ImageViewActivity photo = StandIns.open(ImageViewActivity.class, new Intent().putExtra("media_data", post(posts, 3001)));
        // Expected visible texts of the whole photo screen, in order: author, place, like and
        // comment counts, caption, date and the tagged header.
        assertEquals("@alice.river|Santa Monica Pier|3|3|Sunset at the pier #sunset #beach|15 November 2023|Tagged|",
                texts(photo.findViewById(android.R.id.content)));
        assertEquals(View.GONE, photo.findViewById(R.id.play).getVisibility());
        // Tapping the first tagged user loads that profile in the background and shows it as a
        // dialog once it has settled.
        item(photo, R.id.recyclerView_tagged, 0).findViewById(R.id.main_frame).performClick();
        StandIns.settle();
        assertEquals("bob_stone", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.name)).getText().toString());

        ImageViewActivity video = StandIns.open(ImageViewActivity.class, new Intent().putExtra("media_data", post(posts, 3002)));
        assertEquals("57", text(video, R.id.view_count));
        video.findViewById(R.id.play).performClick();
        assertTrue(((MediaData) next(video, VideoViewActivity.class).getParcelableExtra("media_data")).getVideoUrl().endsWith("/pictures/clip.mp4"));

        ImageViewActivity carousel = StandIns.open(ImageViewActivity.class, new Intent().putExtra("media_data", post(posts, 3003)));
        ViewPager pager = carousel.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        StandIns.settle();
        // `getChildAt(0)` is the first attached child view, not necessarily page 0. The test
        // requires only that this child shows a full-width photo and opens the video.
        View page = pager.getChildAt(0);
        assertEquals(pager.getWidth(), page.findViewById(R.id.photo).getWidth());
        page.findViewById(R.id.icon).performClick();
        assertTrue(((MediaData) next(carousel, VideoViewActivity.class).getParcelableExtra("media_data")).getVideoUrl().endsWith("/pictures/clip.mp4"));
    }

    @Test
    public void carouselPageWhosePictureFailsStopsItsSpinner() throws Exception {
        MediaData carousel = post(StandIns.posts(alice, alice.getApi()), 3003);
        // Appending `.removed` to the second picture's URL makes that page's image request fail,
        // while the first page loads as usual.
        carousel.getImageUrls().set(1, carousel.getImageUrls().get(1) + ".removed");
        ImageViewActivity activity = StandIns.open(ImageViewActivity.class, new Intent().putExtra("media_data", carousel));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getChildCount());
        for (int i = 0; i < 2; i++) {
            // Both spinners must be hidden: the one on the page that loaded and the one on the
            // page whose load failed.
            assertEquals(View.GONE, pager.getChildAt(i).findViewById(R.id.progressBar).getVisibility());
        }
    }

    @Test
    public void videoPlaysFromTheStandIn() throws Exception {
        ImageViewActivity post = StandIns.open(ImageViewActivity.class, new Intent().putExtra("media_data", post(StandIns.posts(alice, alice.getApi()), 3002)));
        post.findViewById(R.id.play).performClick();
        VideoViewActivity activity = StandIns.open(VideoViewActivity.class, next(post, VideoViewActivity.class));
        assertEquals("alice.river", text(activity, R.id.title));
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals("http://127.0.0.1:" + StandIns.server.port() + "/pictures/clip.mp4", video.getVideoURIString());
        // Robolectric never prepares media by itself, so the video stays in `START` and the
        // spinner stays visible until the test fires `onPrepared` directly.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    /** Types the text in the search card and taps its icon, as a user does. */
    private static void search(SearchActivity activity, String text) throws Exception {
        ((EditText) activity.findViewById(R.id.search)).setText(text);
        // Precondition: the query must pass the length check; otherwise no loader appears and the
        // first assertion fails, as in the last test.
        activity.findViewById(R.id.search_icon).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoaderDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        StandIns.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void userSearchByNameAndProfileUrlOpensTheirCard() throws Exception {
        SearchActivity activity = StandIns.open(SearchActivity.class, new Intent().putExtra("mode_search", 54));
        assertEquals("Search users", text(activity, R.id.title));
        search(activity, "erin");
        assertEquals(1, count(activity));
        assertEquals("Erin Lake|@erin_lake|", texts(item(activity, 0).findViewById(R.id.main_card)));
        // A full profile URL must find the same kind of result as a plain name, so the search
        // accepts both forms.
        search(activity, "https://www.instagram.com/carla.m/");
        assertEquals(1, count(activity));
        item(activity, 0).findViewById(R.id.main_card).performClick();
        StandIns.settle();
        // carla.m: 2 posts, 3 followers, 2 following; she and alice follow each other.
        assertEquals("carla.m|2|Posts|3|Followers|2|Following||Analyze|Unfollow|Follows you|Followed by you|",
                texts(ShadowDialog.getLatestDialog().findViewById(R.id.main_linear)));
    }

    @Test
    public void hashtagSearchOpensTheTagsFeed() throws Exception {
        SearchActivity activity = StandIns.open(SearchActivity.class, new Intent().putExtra("mode_search", 56).putExtra("user_data", alice));
        assertEquals("Search hashtags", text(activity, R.id.title));
        search(activity, "#beach");
        assertEquals(1, count(activity));
        // The hashtag search result shows the tag's total network count, 3 posts.
        assertEquals("#beach|3 Posts|", texts(item(activity, 0).findViewById(R.id.tag_card)));
        item(activity, 0).findViewById(R.id.tag_card).performClick();
        Intent intent = next(activity, ImageActivity.class);
        assertEquals(47, intent.getIntExtra("mode_content", 0));
        // The tag passed on from the search result has no `#`, unlike the tags built locally by
        // `openHashtagTab`.
        assertEquals("beach", ((HashTagData) intent.getParcelableExtra("hashtag")).getTag());
        assertEquals(2, count(StandIns.open(ImageActivity.class, intent)));
    }

    /** The card of the one user a search finds, opened from SearchActivity (mode 54). */
    private static Dialog card(SearchActivity activity, String query) throws Exception {
        // Assumes the search returns at least one user; it always opens the card of row 0.
        search(activity, query);
        item(activity, 0).findViewById(R.id.main_card).performClick();
        StandIns.settle();
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm(String expected, boolean dontAskAgain) throws Exception {
        // Fails if the latest dialog has no `main_linear` or `checkbox`, so it must be called
        // right after an action that shows a confirmation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(expected, texts(confirm.findViewById(R.id.main_linear)));
        ((CheckBox) confirm.findViewById(R.id.checkbox)).setChecked(dontAskAgain);
        confirm.findViewById(R.id.positive).performClick();
        StandIns.settle();
    }

    @Test
    public void followAndUnfollowWithConfirmationUntilToldNotToAsk() throws Exception {
        SearchActivity activity = StandIns.open(SearchActivity.class, new Intent().putExtra("mode_search", 54));
        Dialog card = card(activity, "erin");
        View info = card.findViewById(R.id.main_linear);
        assertEquals("erin_lake|1|Posts|2|Followers|3|Following||Analyze|Follow back|Follows you|Not followed by you|", texts(info));
        // `other` is the follow toggle on the card; this first tap shows the confirmation.
        card.findViewById(R.id.other).performClick();
        // Checking "Don't ask again" makes the next toggle act without a confirmation.
        confirm("Follow|Follow this account?|Don't ask again|Yes|Cancel|", true);
        assertEquals("Friendship updated", ShadowToast.getTextOfLatestToast());
        // Following raises the shown follower count from 2 to 3 and changes the button to
        // "Unfollow".
        assertEquals("erin_lake|1|Posts|3|Followers|3|Following||Analyze|Unfollow|Follows you|Followed by you|", texts(info));
        // This time no confirmation appears; after `settle` the unfollow has happened and the
        // count is back to 2.
        card.findViewById(R.id.other).performClick();
        StandIns.settle();
        assertEquals("erin_lake|1|Posts|2|Followers|3|Following||Analyze|Follow back|Follows you|Not followed by you|", texts(info));
    }

    @Test
    public void analyseWithinTheDailyQuotaUnlessUnlimitedIsOwned() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences pref = app.getSharedPreferences("pref", 0);
        // Starts the day with 3 of the 4 free analyses already used.
        pref.edit().putInt("counter", 3).commit();
        // Purchases are read from preferences only when this is called, so it is called again
        // after the unlimited flag is set further down.
        PrefsStore.loadPurchases(app);
        SearchActivity activity = StandIns.open(SearchActivity.class, new Intent().putExtra("mode_search", 54));
        Dialog card = card(activity, "erin");
        assertEquals("Free analyses used today: 3/4", ((TextView) card.findViewById(R.id.quota_text)).getText().toString());
        card.findViewById(R.id.analyze).performClick();
        Intent detail = next(activity, DetailActivity.class);
        assertEquals(55, detail.getIntExtra("mode_analyzer", 0));
        assertEquals("erin_lake", ((UserData) detail.getParcelableExtra("user_data")).getEmail());
        assertEquals(4, pref.getInt("counter", 0));
        assertFalse(card.isShowing());

        // With `counter` at 4 the quota is used up: the tap shows a toast and starts no activity.
        card = card(activity, "erin");
        card.findViewById(R.id.analyze).performClick();
        assertEquals("You have used all free profile analyses for today", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        card.findViewById(R.id.close).performClick();

        // The unlimited purchase as the app keeps it once bought, read back as at start.
        pref.edit().putBoolean("purchase_nlmtd", true).commit();
        // The flag is committed before `loadPurchases`, so the reload picks it up.
        PrefsStore.loadPurchases(app);
        card = card(activity, "erin");
        assertEquals(View.GONE, card.findViewById(R.id.purchase_linear).getVisibility());
        card.findViewById(R.id.analyze).performClick();
        next(activity, DetailActivity.class);
        // With the unlimited purchase owned, the analysis still opens the detail screen but the
        // counter stays at 4.
        assertEquals(4, pref.getInt("counter", 0));
    }

    @Test
    public void privateAccountIsAnalysedOnlyOnceFollowed() throws Exception {
        UserData bob = null;
        // Logs in as the second account, trying up to three times and stopping at the first
        // non-null result. If all three attempts fail, `bob` stays null and the next line throws.
        for (int i = 0; bob == null && i < 3; i++) bob = StandIns.login("bob_stone", "bob-pass");
        DataHolder.setApi(bob.getApi());
        SearchActivity activity = StandIns.open(SearchActivity.class, new Intent().putExtra("mode_search", 54));
        Dialog card = card(activity, "dan.private");
        View info = card.findViewById(R.id.main_linear);
        assertEquals("dan.private|1|Posts|2|Followers|3|Following||Analyze|Follow|Does not follow you|Not followed by you|"
                + "Only accounts you follow can be analyzed.|", texts(info));
        assertFalse(card.findViewById(R.id.analyze).isEnabled());
        assertEquals(View.VISIBLE, card.findViewById(R.id.private_linear).getVisibility());
        card.findViewById(R.id.other).performClick();
        confirm("Follow|Follow this account?|Don't ask again|Yes|Cancel|", false);
        // For a private account, following only sends a request, so the card shows "Requested" and
        // Analyze stays disabled.
        assertTrue(texts(info).contains("|Requested|Does not follow you|Follow requested|"));
        assertFalse(card.findViewById(R.id.analyze).isEnabled());
        card.findViewById(R.id.other).performClick();
        confirm("Cancel|Cancel the follow request?|Don't ask again|Yes|Cancel|", false);
        assertTrue(texts(info).contains("|Follow|Does not follow you|Not followed by you|"));

        // Tapping the photo asks first, then starts a view intent that opens the profile outside
        // the app.
        card.findViewById(R.id.photo).performClick();
        confirm("Open this profile in Instagram?|Yes|No|", false);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://instagram.com/_u/dan.private", profile.getDataString());
    }

    @Test
    public void searchNeedsFourLettersForUsersAndOneForTags() throws Exception {
        SearchActivity users = StandIns.open(SearchActivity.class, new Intent().putExtra("mode_search", 54));
        ((EditText) users.findViewById(R.id.search)).setText(" bob ");
        users.findViewById(R.id.search_icon).performClick();
        // `" bob "` has 5 characters but is rejected, so the input is trimmed before the 4-letter
        // check for users.
        assertEquals("Minimum 4 letter required!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(users));
        SearchActivity tags = StandIns.open(SearchActivity.class, new Intent().putExtra("mode_search", 56).putExtra("user_data", alice));
        ((EditText) tags.findViewById(R.id.search)).setText("  ");
        tags.findViewById(R.id.search_icon).performClick();
        assertEquals("Input atleast one letter!", ShadowToast.getTextOfLatestToast());
        // A blank tag query is rejected before any search starts, so no loader dialog is ever
        // created.
        assertNull(ShadowDialog.getLatestDialog());
    }
}

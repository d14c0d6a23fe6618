/*
 * Runs a search screen that, depending on the "mode_search" extra, looks up users or hashtags
 * through background tasks and lists the results in one RecyclerView. Input from the keyboard
 * search action or the search icon goes to searchUser or searchHashTag. These show the loader and
 * start a task with this activity as its listener. The task's callbacks dismiss the loader, copy
 * the results into the followers or hashTags list, mark entries through updatePageMarkers and
 * refresh the matching adapter. Tapping a result opens the analyze dialog for a follower or
 * ImageActivity for a hashtag.
 */
package com.ralrolor.analyzer;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ralrolor.analyzer.adapter.FollowerAdapter;
import com.ralrolor.analyzer.adapter.HashTagAdapter;
import com.ralrolor.analyzer.base.BaseActivity;
import com.ralrolor.analyzer.binding.BaseSearchListBinding;
import com.ralrolor.analyzer.dialog.AnalyzeDialog;
import com.ralrolor.analyzer.dialog.LoaderDialog;

import app.api.ApiClient;

import app.ads.AdManager;
import app.ads.DataHolder;
import app.analysis.AccountXmlStore;
import app.tasks.HashTagListSearchTask;
import app.tasks.UserSearchTask;

import flutter.android.model.FollowerData;
import flutter.android.model.HashTagData;
import flutter.android.model.UserData;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements FollowerAdapter.OnFollowerClickListener, UserSearchTask.UserSearchListener, HashTagListSearchTask.HashTagSearchListener, HashTagAdapter.OnHashTagClickListener {

    /**
     * Data-binding object for the inflated layout; every view access goes through it, so onCreate
     * must set it before setupViews runs.
     */
    BaseSearchListBinding binding;
    /**
     * Client handed to each search task; it comes from DataHolder or, when that has none, from a
     * restored session.
     */
    ApiClient apiClient;
    /**
     * Both adapters stay null until first needed, and both attach to the same RecyclerView, so the
     * list shown follows whichever search mode filled it.
     */
    FollowerAdapter followerAdapter;
    HashTagAdapter hashTagAdapter;
    /**
     * Both dialogs are built in setupViews; loaderDialog is used by the search methods and
     * callbacks without a null check, so setupViews must run before any search.
     */
    LoaderDialog loaderDialog;
    AnalyzeDialog analyzeDialog;

    /**
     * These lists live as long as the activity and are refilled in place by the load callbacks
     * before the adapters are refreshed.
     */
    ArrayList<FollowerData> followers = new ArrayList<>();
    ArrayList<HashTagData> hashTags = new ArrayList<>();

    /**
     * Read once from the launching Intent; throughout this class 54 selects the user search paths
     * and 56 the hashtag paths.
     */
    int searchMode;
    /**
     * Set only when searchMode is 56; onHashTagClick forwards it to ImageActivity.
     */
    UserData user;

    /**
     * Most recent user search, kept so a newer search can flag it cancelled before starting.
     */
    UserSearchTask userSearchTask;

    // Marks every 20th item (or the last item of a short list) unless ads are removed.
    private void updatePageMarkers() {
        // When removeAds is set, nothing is cleared or marked, and the lists keep whatever flags
        // they already had.
        if (!this.appSettings.removeAds) {
            int i = 0;
            // searchMode 54 works on followers through the selected flag; every other mode works
            // on hashTags through the featured flag, with the same rules.
            if (this.searchMode == 54) {
                if (this.followers.size() > 0) {
                    // Old marks are cleared first, so a refreshed list never carries marks from an
                    // earlier result.
                    for (int j = 0; j < this.followers.size(); j++) {
                        if (this.followers.get(j).isSelected()) {
                            FollowerData follower = this.followers.get(j);
                            follower.setSelected(false);
                            this.followers.set(j, follower);
                        }
                    }
                    // With 45 followers the loop marks indices 20 and 40; index 0 is skipped by
                    // the i != 0 test.
                    if (this.followers.size() > 20) {
                        while (i < this.followers.size()) {
                            if (i != 0 && i % 20 == 0) {
                                FollowerData follower = this.followers.get(i);
                                follower.setSelected(true);
                                this.followers.set(i, follower);
                            }
                            i += 1;
                        }
                        return;
                    }
                    // With 1 to 20 entries only the last one is marked, for example index 19 for
                    // exactly 20 entries; an empty list is left untouched.
                    FollowerData last = this.followers.get(this.followers.size() - 1);
                    last.setSelected(true);
                    this.followers.set(this.followers.size() - 1, last);
                    return;
                }
                return;
            }
            // Same rules as the follower branch: 21 tags mark index 20 only, and 5 tags mark index
            // 4.
            if (this.hashTags.size() > 0) {
                for (int j = 0; j < this.hashTags.size(); j++) {
                    if (this.hashTags.get(j).isFeatured()) {
                        HashTagData hashTag = this.hashTags.get(j);
                        hashTag.setFeatured(false);
                        this.hashTags.set(j, hashTag);
                    }
                }
                if (this.hashTags.size() > 20) {
                    while (i < this.hashTags.size()) {
                        if (i != 0 && i % 20 == 0) {
                            HashTagData hashTag = this.hashTags.get(i);
                            hashTag.setFeatured(true);
                            this.hashTags.set(i, hashTag);
                        }
                        i += 1;
                    }
                    return;
                }
                HashTagData last = this.hashTags.get(this.hashTags.size() - 1);
                last.setFeatured(true);
                this.hashTags.set(this.hashTags.size() - 1, last);
            }
        }
    }

    /**
     * Cancels any running user search, then either starts a new one for a query of at least four
     * characters or clears the result list and warns. Results come back through onFollowersLoaded
     * or onUserSearchError.
     */
    private void searchUser(String query) {
        if (this.userSearchTask != null) {
            // The previous task is flagged before anything else, even when the new query turns out
            // to be too short.
            this.userSearchTask.setCancelled(true);
        }
        // length > 3 means four or more characters; callers trim the text first, so spaces at
        // either end don't count.
        if (query.length() > 3) {
            // A pasted profile address is reduced to a name: the text after the matched host
            // prefix (18 characters) is kept and its last character dropped, so a trailing "abc/"
            // becomes "abc".
            if (query.matches("(?i).*www.instagram.com.*")) {
                String afterHost = query.substring(query.indexOf("www.instagram.com/") + 18);
                query = afterHost.substring(0, afterHost.length() - 1);
            }
            // The loader is shown before the task starts and is dismissed by either callback.
            this.loaderDialog.showSafely();
            this.userSearchTask = new UserSearchTask(query, this.apiClient);
            this.userSearchTask.setListener(this);
            // THREAD_POOL_EXECUTOR lets this search run alongside other AsyncTasks instead of
            // queuing on the default serial executor.
            this.userSearchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return;
        }
        // Clearing here also empties the on-screen list, so stale results don't stay visible
        // beside the warning.
        this.followers.clear();
        // The adapter is created lazily on first use; later calls only refresh it through notifyDataSetChanged().
        if (this.followerAdapter == null) {
            this.followerAdapter = new FollowerAdapter(this, this.followers, null, this);
            this.binding.recyclerView.setAdapter(this.followerAdapter);
        } else {
            this.followerAdapter.notifyDataSetChanged();
        }
        showToast("Minimum 4 letter required!");
    }

    /**
     * Hides the keyboard, then, if the search text has any non-space character, shows the loader
     * and starts a hashtag list search when searchMode is 56. Results come back to
     * onHashTagsLoaded or onError.
     */
    private void searchHashTag() {
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.binding.searchIcon.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            // A failure to hide the keyboard is only logged, and the search still goes ahead.
            e.printStackTrace();
        }
        // The emptiness test uses the trimmed text, but the task receives the untrimmed text,
        // spaces included.
        if (this.binding.search.getText().toString().trim().length() > 0) {
            this.loaderDialog.showSafely();
            // Only mode 56 starts a task here.
            if (this.searchMode == 56) {
                HashTagListSearchTask hashTagSearchTask = new HashTagListSearchTask(this.binding.search.getText().toString(), this.apiClient);
                hashTagSearchTask.setListener(this);
                hashTagSearchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return;
            }
            return;
        }
        showToast("Input atleast one letter!");
    }

    /**
     * Sizes the header and search views from appSettings.designWidth and designHeight against a
     * 720 by 1280 reference, builds the two dialogs and loads the banner. It must run before any
     * search because it creates loaderDialog.
     */
    private void setupViews() {
        this.analyzeDialog = new AnalyzeDialog(this);
        this.loaderDialog = new LoaderDialog(this);
        // Values scale with the design size: at designHeight 1920 the top frame is 110 * 1920 /
        // 1280 = 165 high with a bottom margin of 15; integer division drops fractions.
        LinearLayout.LayoutParams topParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, (this.appSettings.designHeight * 110) / 1280);
        topParams.bottomMargin = (this.appSettings.designHeight * 10) / 1280;
        this.binding.topFrame.setLayoutParams(topParams);
        FrameLayout.LayoutParams frameParams = createFrameParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        frameParams.topMargin = (this.appSettings.designHeight * 20) / 1280;
        this.binding.topLinear.setLayoutParams(frameParams);
        this.appSettings.scaleTextSize(this.binding.title, 40);
        this.binding.title.setText(loadString(R.string.search_user));
        // The back and menu buttons share one square size, 50 at a height of 1280; at 1920 that
        // becomes 75.
        int buttonSize = (this.appSettings.designHeight * 50) / 1280;
        LinearLayout.LayoutParams backParams = createLinearParams(buttonSize, buttonSize);
        backParams.leftMargin = (this.appSettings.designWidth * 20) / 720;
        this.binding.backButton.setLayoutParams(backParams);
        LinearLayout.LayoutParams menuParams = createLinearParams(buttonSize, buttonSize);
        menuParams.rightMargin = (this.appSettings.designWidth * 20) / 720;
        this.binding.menuButton.setLayoutParams(menuParams);
        setRipple(this.binding.backButton);
        // INVISIBLE keeps the menu button's space in the layout, unlike GONE.
        this.binding.menuButton.setVisibility(View.INVISIBLE);
        int searchWidth = (this.appSettings.designWidth * 680) / 720;
        // The height is derived from the computed width to keep the 680 by 80 shape: at
        // designWidth 1080 the card is 1020 wide and 120 tall.
        LinearLayout.LayoutParams searchParams = createLinearParams(searchWidth, (searchWidth * 80) / 680);
        searchParams.topMargin = (this.appSettings.designHeight * 10) / 1280;
        searchParams.bottomMargin = (this.appSettings.designHeight * 10) / 1280;
        searchParams.leftMargin = (this.appSettings.designWidth * 20) / 720;
        searchParams.rightMargin = (this.appSettings.designWidth * 20) / 720;
        this.binding.searchCard.setLayoutParams(searchParams);
        this.binding.searchCard.setVisibility(View.VISIBLE);
        int iconSize = (this.appSettings.designHeight * 50) / 1280;
        LinearLayout.LayoutParams iconParams = createLinearParams(iconSize, iconSize);
        iconParams.leftMargin = (this.appSettings.designWidth * 20) / 720;
        this.binding.searchIcon.setLayoutParams(iconParams);
        this.binding.searchIcon.setVisibility(View.VISIBLE);
        this.appSettings.scaleTextSize(this.binding.search, 32);
        this.appSettings.scaleTextSize(this.binding.nothingText, 35);
        this.binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system back key.
                SearchActivity.this.onBackPressed();
            }
        });
        AdManager.getInstance().loadBanner(this, this.binding.adBar, true);
    }

    /**
     * Sets the title and hint for the mode, then wires the keyboard search action and the search
     * icon to the same dispatch: mode 54 calls searchUser with trimmed text, and any other mode
     * calls searchHashTag.
     */
    private void setupSearchInput() {
        if (this.searchMode == 54) {
            this.binding.title.setText(loadString(R.string.search_user));
            this.binding.search.setHint(loadString(R.string.search_by_name));
        } else if (this.searchMode == 56) {
            this.binding.title.setText(loadString(R.string.search_hashtag));
            this.binding.search.setHint(loadString(R.string.search_by_tag));
        } else {
            this.binding.title.setText(loadString(R.string.search_location));
            this.binding.search.setHint(loadString(R.string.search_by_location));
        }
        this.binding.search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true consumes the IME "search" action, and any other action is left
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (SearchActivity.this.searchMode == 54) {
                        SearchActivity.this.searchUser(SearchActivity.this.binding.search.getText().toString().trim());
                    } else {
                        SearchActivity.this.searchHashTag();
                    }
                    return true;
                }
                return false;
            }
        });
        this.binding.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SearchActivity.this.searchMode == 54) {
                    SearchActivity.this.searchUser(SearchActivity.this.binding.search.getText().toString().trim());
                } else {
                    SearchActivity.this.searchHashTag();
                }
            }
        });
    }

    @Override
    public void onUserSearchError(int code) {
        // Only the loader is dismissed; followers keeps its previous results.
        this.loaderDialog.dismissSafely();
        showToast("Search failed, please try again!");
    }

    @Override
    public void onHashTagClick(int position) {
        // Opens ImageActivity with content mode 47, the stored user and the tapped hashtag;
        // position indexes hashTags, so it must match the list the adapter shows.
        Intent intent = new Intent(this, ImageActivity.class);
        intent.putExtra("mode_content", 47);
        intent.putExtra("user_data", this.user);
        intent.putExtra("hashtag", this.hashTags.get(position));
        // The shared media holder is replaced with a new empty list before ImageActivity starts.
        DataHolder.setMedia(new ArrayList<>());
        startActivity(intent);
    }

    @Override
    public void onError(int code) {
        // A hashtag failure leaves hashTags unchanged.
        this.loaderDialog.dismissSafely();
        showToast("Failed to search hashtag. Please try again");
    }

    @Override
    public void onFollowerClick(int position) {
        // The isShowing check ignores taps while the dialog is already up, so a second tap does
        // not rebind it to another follower.
        if (this.analyzeDialog != null && !this.analyzeDialog.isShowing()) {
            this.analyzeDialog.show();
            this.analyzeDialog.bindFollower(this.followers.get(position));
        }
    }

    @Override
    public void onFollowersLoaded(ArrayList<FollowerData> result, String query) {
        // Replaces the contents of followers with result item by item, keeping the same list
        // object, then marks entries and creates or refreshes the adapter.
        this.loaderDialog.dismissSafely();
        this.followers.clear();
        for (int i = 0; i < result.size(); i++) {
            this.followers.add(result.get(i));
        }
        // Marking happens before the adapter refresh, so the first draw already shows the flags.
        updatePageMarkers();
        // The first result creates and attaches the adapter; later results only notify it.
        if (this.followerAdapter == null) {
            this.followerAdapter = new FollowerAdapter(this, this.followers, null, this);
            this.binding.recyclerView.setAdapter(this.followerAdapter);
            return;
        }
        this.followerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupViews touches any view.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_follower);
        setupViews();
        // Prefers the API client held in DataHolder and falls back to
        // AccountXmlStore.restoreSession.
        this.apiClient = DataHolder.getApi();
        if (this.apiClient == null) {
            this.apiClient = AccountXmlStore.restoreSession(this);
        }
        // getExtras() must be non-null, so the launching Intent has to carry extras; a missing
        // "mode_search" key reads as 0.
        this.searchMode = getIntent().getExtras().getInt("mode_search");
        // Only modes 54 and 56 get search input wired; for any other value the title from
        // setupViews stays and no search can start.
        if (this.searchMode == 54) {
            setupSearchInput();
        } else if (this.searchMode == 56) {
            // The user extra is read only in hashtag mode, where onHashTagClick passes it on.
            this.user = getIntent().getExtras().getParcelable("user_data");
            setupSearchInput();
        }
    }

    @Override
    public void onHashTagsLoaded(ArrayList<HashTagData> tags) {
        // Same flow as onFollowersLoaded but for hashtags: dismiss the loader, refill hashTags in
        // place, mark entries, then create or notify the adapter.
        this.loaderDialog.dismissSafely();
        this.hashTags.clear();
        for (int i = 0; i < tags.size(); i++) {
            this.hashTags.add(tags.get(i));
        }
        updatePageMarkers();
        if (this.hashTagAdapter == null) {
            this.hashTagAdapter = new HashTagAdapter(this, this.hashTags, true, this);
            this.binding.recyclerView.setAdapter(this.hashTagAdapter);
            return;
        }
        this.hashTagAdapter.notifyDataSetChanged();
    }
}

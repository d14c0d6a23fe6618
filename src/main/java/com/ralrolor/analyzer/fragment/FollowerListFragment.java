/*
 * Shows one category of an account's followers in a searchable list. When the activity-scoped
 * FollowersViewModel publishes its follower list, populateList narrows it by the category text
 * from the arguments, using set operations against the user's own followers and following lists.
 * It keeps that result in allFollowers and builds a FollowerAdapter over it, and each keystroke in
 * the search box rebuilds the shown list from allFollowers through filterList. Tapping a row opens
 * the like screen, the comment screen or a follower dialog, depending on the view model's request
 * mode, with media handed over through DataHolder.
 */
package com.ralrolor.analyzer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ralrolor.analyzer.CommentActivity;
import com.ralrolor.analyzer.LikeActivity;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.adapter.FollowerAdapter;
import com.ralrolor.analyzer.base.BaseFragment;
import com.ralrolor.analyzer.binding.BaseSearchListBinding;
import com.ralrolor.analyzer.dialog.AnalyzeDialog;

import app.ads.DataHolder;
import app.analysis.AccountXmlStore;
import app.analysis.StoragePaths;
import app.social.FollowerXml;

import flutter.android.model.FollowerData;
import flutter.android.model.FollowersViewModel;
import flutter.android.model.MediaData;
import flutter.android.model.MediaSelection;
import flutter.android.model.UserData;
import flutter.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;

public class FollowerListFragment extends BaseFragment implements FollowerAdapter.OnFollowerClickListener {

    /**
     * Set in onCreateView, so every other method needs the view to exist.
     */
    BaseSearchListBinding binding;
    /**
     * Localized category label read from the "position" argument and matched against string
     * resources in populateList.
     */
    String category;
    /**
     * followers is the list the adapter currently shows, possibly filtered; allFollowers holds the
     * whole category result and stays null until populateList first finds a non-empty category.
     * Both hold the same FollowerData objects, so flags set through one are seen through the
     * other.
     */
    ArrayList<FollowerData> followers = new ArrayList<>(), allFollowers;
    FollowerAdapter adapter;
    AnalyzeDialog followerDialog;
    FollowersViewModel followerViewModel;
    /**
     * When true, the adapter gets a likes or comments label chosen by the view model's request
     * mode.
     */
    boolean showCounter;
    /**
     * Account whose followers and following lists decide category membership; filled in
     * onActivityCreated before the observer is added.
     */
    UserData userData;

    /**
     * Fills the list from the view model's followers and refreshes the adapter and the views. The
     * category is found by comparing category with localized string resources, so the argument
     * must hold the same text as one of them. Any other value adds nothing and shows the empty
     * card.
     */
    private void populateList() {

        Logger.log("FollowerListFragment", "buildFragmentView");

        // Reads the view model's current value rather than the observer's argument, so it always
        // works on the latest list.
        ArrayList<FollowerData> allFollowers = followerViewModel.getFollowers().getValue();
        if (allFollowers != null && allFollowers.size() > 0) {
            // The progress bar stays visible while the view model list is null or empty.
            binding.progressBar.setVisibility(View.GONE);
        }
        // Each fill starts the category afresh, so a new list or view does not add to the last.
        followers = new ArrayList<>();
        // Compared with localized strings, so the argument must be the same resource text in the
        // current locale.
        if (category.equals(getString(R.string.all))) {
            for (int i = 0; i < allFollowers.size(); i++) {
                followers.add(allFollowers.get(i));
            }
        } else if (category.equals(getString(R.string.friend))) {

            if (userData.getFollowers() != null) {
                // A copy, so retainAll leaves the user's own list unchanged; mutual followers are
                // those also in following, matched by FollowerData equals.
                ArrayList<FollowerData> myFollowers = new ArrayList<>(userData.getFollowers());
                myFollowers.retainAll(userData.getFollowing());

                for (int i = 0; i < allFollowers.size(); i++) {
                    followers.add(allFollowers.get(i));
                }

                // Keeps only mutual entries. Example: followers {a,b,c}, following {b,c,d} and
                // view model {a,b,d} give myFollowers {b,c}, so only b is shown.
                followers.retainAll(myFollowers);
            }
        } else if (category.equals(getString(R.string.fans))) {

            if (userData.getFollowers() != null) {
                ArrayList<FollowerData> myFollowers = new ArrayList<>(userData.getFollowers());
                // Followers the user does not follow back: with followers {a,b,c} and following
                // {b,c,d} this leaves {a}.
                myFollowers.removeAll(userData.getFollowing());

                for (int i = 0; i < allFollowers.size(); i++) {
                    followers.add(allFollowers.get(i));
                }

                followers.retainAll(myFollowers);
            }
        } else if (category.equals(getString(R.string.not_follow_back))) {
            if (userData.getFollowers() != null) {
                // Accounts the user follows that do not follow back; with the lists above this
                // leaves {d}.
                ArrayList<FollowerData> followings = new ArrayList<>(userData.getFollowing());
                followings.removeAll(userData.getFollowers());

                for (int i = 0; i < allFollowers.size(); i++) {
                    followers.add(allFollowers.get(i));
                }

                followers.retainAll(followings);
            }
        } else if (category.equals(getString(R.string.stranger))) {
            if (userData.getFollowers() != null) {
                for (int i = 0; i < allFollowers.size(); i++) {
                    followers.add(allFollowers.get(i));
                }

                // Keeps view model entries found in neither list, so with the lists above and view
                // model {a,d,e} only e is shown.
                followers.removeAll(userData.getFollowers());
                followers.removeAll(userData.getFollowing());
            }
        }

        if (followers.size() > 0) {

            // Snapshot of the category result that filterList searches; a separate list, so later
            // filtering never shrinks it.
            this.allFollowers = new ArrayList<>();

            for (int i = 0; i < followers.size(); i++) {
                this.allFollowers.add(followers.get(i));
            }

            // Flags are set on the same list the adapter is then built with.
            markPageItems();

            if (showCounter) {
                // Request mode 66 labels the counts as comments and any other mode as likes;
                // filterList makes the same choice.
                if (followerViewModel.getRequestMode() == 66) {
                    adapter = new FollowerAdapter(getActivity(), followers, getString(R.string.comments), this);
                } else {
                    adapter = new FollowerAdapter(getActivity(), followers, getString(R.string.likes), this);
                }
            } else adapter = new FollowerAdapter(getActivity(), followers, null, this);
            binding.recyclerView.setAdapter(adapter);
            binding.searchCard.setVisibility(View.VISIBLE);
            binding.nothingCard.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            // An empty result hides the search card and list and shows the nothing card instead.
            binding.searchCard.setVisibility(View.GONE);
            binding.nothingCard.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    private void filterList(String text) {

        // Searches the category snapshot from populateList; with an empty snapshot the shown list
        // is left as it is.
        if (allFollowers.size() > 0) {

            ArrayList<FollowerData> items = new ArrayList<>();

            if (text.length() == 0) {
                for (int i = 0; i < allFollowers.size(); i++) {
                    items.add(allFollowers.get(i));
                }
            } else {
                for (int i = 0; i < allFollowers.size(); i++) {
                    // Case-insensitive substring match on username or full name; for example "ann"
                    // matches username "joanna" or full name "Ann Lee".
                    if (allFollowers.get(i).getUsername().toLowerCase().contains(text.toLowerCase())
                            || allFollowers.get(i).getFullName().toLowerCase().contains(text.toLowerCase())) {
                        items.add(allFollowers.get(i));
                    }
                }
            }

            // onFollowerClick reads this list, so adapter positions keep pointing at the rows
            // shown.
            followers = items;

            if (followers.size() > 0)
                markPageItems();
            if (showCounter) {
                if (followerViewModel.getRequestMode() == 66) {
                    adapter = new FollowerAdapter(getActivity(), followers, getString(R.string.comments), this);
                } else {
                    adapter = new FollowerAdapter(getActivity(), followers, getString(R.string.likes), this);
                }
            } else adapter = new FollowerAdapter(getActivity(), followers, null, this);
            // A new adapter on each change, so the shown rows always match followers.
            binding.recyclerView.setAdapter(adapter);
        }
    }

    // Unless ads are removed, flags every 20th item, or the last one in short lists.
    private void markPageItems() {
        // Lists of zero or one item are left unflagged, and nothing is flagged when ads are
        // removed.
        if (appSettings.removeAds || followers.size() <= 1)
            return;
        // Clears flags from an earlier pass, so only the current positions end up flagged.
        for (int i = 0; i < followers.size(); i++) {
            if (followers.get(i).isSelected()) {
                FollowerData item = followers.get(i);
                item.setSelected(false);
                followers.set(i, item);
            }
        }

        // Above 20 items, indices 20, 40 and so on are flagged; 45 items flag indices 20 and 40.
        // From 2 to 20 items only the last is flagged, for example index 4 of 5.
        if (followers.size() > 20) {
            for (int i = 0; i < followers.size(); i++) {
                if (i != 0 && i % 20 == 0) {
                    FollowerData item = followers.get(i);
                    item.setSelected(true);
                    followers.set(i, item);
                    Logger.log("Fragment: " + category, "INDEX: " + i);
                }
            }
        } else {
            FollowerData item = followers.get(followers.size() - 1);
            item.setSelected(true);
            followers.set((followers.size() - 1), item);
        }
    }

    private void setupViews() {
        binding.topFrame.setVisibility(View.GONE);

        followerDialog = new AnalyzeDialog(getActivity());
        // Sizes scale from a 720x1280 design: with designWidth 1080 the search card is 1020 wide
        // and 1020*80/680 = 120 high, with side margins of 30.
        LinearLayout.LayoutParams listCardParams = createLinearParams(appSettings.designWidth * 680 / 720,
                ((appSettings.designWidth * 680 / 720) * 80 / 680));
        listCardParams.topMargin = appSettings.designHeight * 10 / 1280;
        listCardParams.bottomMargin = appSettings.designHeight * 10 / 1280;
        listCardParams.leftMargin = appSettings.designWidth * 20 / 720;
        listCardParams.rightMargin = appSettings.designWidth * 20 / 720;
        binding.searchCard.setLayoutParams(listCardParams);
        binding.nothingText.setText(getString(R.string.oops_nothing_to_show_yet));
        appSettings.scaleTextSize(binding.search, 32);
        appSettings.scaleTextSize(binding.nothingText, 35);

        // Filters on every text change, reading the trimmed text from the field rather than from
        // the callback argument.
        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String text = binding.search.getText().toString().trim();

                filterList(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onFollowerClick(int position) {

        // position indexes the current, possibly filtered followers list, which is the list the
        // adapter was built with.
        FollowerData follower = followers.get(position);

        // Request mode 33 opens the like screen and passes 66 as mode_from; the media go through
        // DataHolder instead of the intent.
        if (followerViewModel.isShowCounter()
                && followerViewModel.getRequestMode() == 33) {
            Intent intent = new Intent(getActivity(),
                    LikeActivity.class);
            intent.putExtra("follower_data", follower);
            intent.putExtra("mode_from", 66);
            intent.putExtra("mode_analyzer", followerViewModel.getAnalyzerMode());
            intent.putExtra("user_data", followerViewModel.getUser());

            ArrayList<MediaData> media = new ArrayList<>();

            // Collects the media of each selection the view model's media map holds for this
            // follower.
            for (MediaSelection mediaSelection : followerViewModel.getMediaMap().get(follower)) {
                media.add(mediaSelection.getMedia());
            }

            DataHolder.setMedia(media);
            startActivity(intent);

        } else if (followerViewModel.isShowCounter()
                && followerViewModel.getRequestMode() == 66) {
            Intent intent = new Intent(getActivity(),
                    CommentActivity.class);
            intent.putExtra("follower_data", follower);
            intent.putExtra("mode_analyzer", followerViewModel.getAnalyzerMode());
            intent.putExtra("user_data", followerViewModel.getUser());

            // The comment screen gets this follower's posts from the view model's post map through
            // DataHolder.
            DataHolder.setFollowerMedia(followerViewModel.getPostMap().get(follower));

            startActivity(intent);
        } else if (followerDialog != null && !followerDialog.isShowing()) {
            followerDialog.show();
            followerDialog.bindFollower(follower);
        }
    }

    /**
     * Null until populateList first finds a non-empty category.
     */
    public ArrayList<FollowerData> getAllFollowers() {
        return allFollowers;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so the follower list is shared with the activity and any other
        // fragment of it that uses this model.
        followerViewModel = ViewModelProviders.of(getActivity())
                .get(FollowersViewModel.class);
        // Falls back to the stored login user when DataHolder has none.
        userData = DataHolder.getUserData();
        if (userData == null) {
            userData = AccountXmlStore.readLoginUser(StoragePaths.loginUserFile(getContext(), false));
        }

        // Followers and following are loaded before the observer is added, because populateList
        // reads both.
        if (userData.getFollowers() == null) {
            File followerFile = StoragePaths.activityListFile(getContext(),
                    1, userData.getUsername(), false);
            // Without a file, followers stay null and every category except all shows the nothing
            // card.
            if (followerFile != null)
                userData.setFollowers(FollowerXml.readFollowers(followerFile));
        }

        if (userData.getFollowing() == null) {
            userData.setFollowing(FollowerXml.readFollowers(StoragePaths.activityListFile
                    (getContext(), 2, userData.getUsername(), false)));
        }

        setupViews();

        // Stays visible until populateList sees a non-empty view model list.
        binding.progressBar.setVisibility(View.VISIBLE);

        Logger.log("FollowerListFragment", "onActivityCreated");

        // Bound to the view lifecycle, so changes after the view is destroyed do not reach
        // populateList.
        followerViewModel.getFollowers().observe(getViewLifecycleOwner(), new Observer<ArrayList<FollowerData>>() {
            @Override
            public void onChanged(ArrayList<FollowerData> followers) {
                FollowerListFragment.this.populateList();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The "position" argument carries the category label text, not an index; arguments must be
        // present here.
        category = getArguments().getString("position");
        showCounter = getArguments().getBoolean("show_counter");

        binding = DataBindingUtil.inflate(inflater, R.layout.activity_follower, container, false);
        return binding.getRoot();
    }
}

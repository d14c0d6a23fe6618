/*
 * Lists the hashtags used in the account's media, ranked by media count, with a search box and a
 * button to search other hashtags. When the activity-scoped ProfileViewModel publishes user data
 * with media, populateList groups the media by hashtag through AnalysisUtils. showResults then
 * keeps the sorted result in allHashTags and shows it, or shows an empty card with an ad. Typing
 * filters hashTags from allHashTags, and tapping a row opens the image screen with that tag's
 * media passed through DataHolder.
 */
package com.ralrolor.analyzer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.collection.SimpleArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrolor.analyzer.ImageActivity;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.SearchActivity;
import com.ralrolor.analyzer.adapter.HashTagAdapter;
import com.ralrolor.analyzer.base.BaseFragment;
import com.ralrolor.analyzer.binding.FragmentRecentBinding;

import app.ads.AdManager;
import app.ads.DataHolder;
import app.analysis.AnalysisUtils;

import flutter.android.model.HashTagData;
import flutter.android.model.MediaData;
import flutter.android.model.ProfileViewModel;
import flutter.android.model.UserData;

import java.util.ArrayList;

public class HashTagFragment extends BaseFragment implements HashTagAdapter.OnHashTagClickListener {

    FragmentRecentBinding binding;

    /**
     * hashTags is the shown, possibly filtered list and allHashTags the full sorted result; both
     * hold the same HashTagData objects, so featured flags set through one show in the other.
     */
    ArrayList<HashTagData> hashTags = new ArrayList<>(), allHashTags = new ArrayList<>();
    HashTagAdapter adapter;
    ProfileViewModel userViewModel;
    UserData userData;

    private void populateList() {
        // Reads the latest value from the view model rather than the observer's argument.
        userData = userViewModel.getUserData().getValue();
        // Without media nothing is rebuilt and the view keeps its previous state.
        if (userData.getMedia() != null) {
            ArrayList<MediaData> media = userData.getMedia();
            SimpleArrayMap<HashTagData, ArrayList<MediaData>> map = new SimpleArrayMap<>();
            for (MediaData m : media) {
                // Each media item is added to the map entry of every hashtag it carries.
                AnalysisUtils.groupMediaByHashTag(map, m);
            }
            // The sorted result replaces the shown list before showResults copies it into
            // allHashTags.
            hashTags = AnalysisUtils.sortHashTagsByMediaCount(map);
            showResults();
        }
    }

    private void filterList(String text) {

        // With an empty full list there is nothing to search, so the shown list is left as it is.
        if (allHashTags.size() > 0) {

            ArrayList<HashTagData> items = new ArrayList<>();

            if (text.length() == 0) {
                for (int i = 0; i < allHashTags.size(); i++) {
                    items.add(allHashTags.get(i));
                }
            } else {
                for (int i = 0; i < allHashTags.size(); i++) {
                    // Tags that are null are skipped; the match is a case-insensitive substring,
                    // so "sun" matches "Sunset".
                    if (allHashTags.get(i).getTag() != null &&
                            allHashTags.get(i).getTag().toLowerCase().contains(text.toLowerCase()))
                        items.add(allHashTags.get(i));
                }
            }

            hashTags = items;

            // Runs after every filter, so the flags follow the positions in the new list.
            markPageItems();
            adapter = new HashTagAdapter(getActivity(), hashTags,
                    false, this);
            binding.recyclerView.setAdapter(adapter);
        }
    }

    // Unless ads are removed, flags every 20th item, or the last one in short lists.
    private void markPageItems() {
        // A single tag is still flagged here: with one tag, index 0 is featured.
        if (appSettings.removeAds || hashTags.size() <= 0)
            return;

        // Clears flags from an earlier pass before new positions are flagged.
        for (int i = 0; i < hashTags.size(); i++) {
            if (hashTags.get(i).isFeatured()) {
                HashTagData item = hashTags.get(i);
                item.setFeatured(false);
                hashTags.set(i, item);
            }
        }

        // 45 tags flag indices 20 and 40; exactly 20 tags flag only index 19, the last one.
        if (hashTags.size() > 20) {
            for (int i = 0; i < hashTags.size(); i++) {
                if (i != 0 && i % 20 == 0) {
                    HashTagData item = hashTags.get(i);
                    item.setFeatured(true);
                    hashTags.set(i, item);
                }
            }
        } else {
            HashTagData item = hashTags.get(hashTags.size() - 1);
            item.setFeatured(true);
            hashTags.set((hashTags.size() - 1), item);
        }
    }

    private void showResults() {
        binding.searchOtherHashtag.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.VISIBLE);
        appSettings.scaleTextSize(binding.searchOtherHashtag, 32);
        appSettings.scaleTextSize(binding.titleText, 32);
        appSettings.scaleTextSize(binding.searchEdit, 32);
        appSettings.scaleTextSize(binding.emptyText, 32);
        // With designWidth 1080 the hashtag search button is 1080*560/720 = 840 wide and
        // 840*85/560 = 127 high, since integer division truncates 127.5.
        LinearLayout.LayoutParams cardParams = createLinearParams(appSettings.designWidth * 560 / 720,
                ((appSettings.designWidth * 560 / 720) * 85 / 560));
        cardParams.gravity = Gravity.CENTER_HORIZONTAL;
        cardParams.topMargin = appSettings.designHeight * 15 / 1280;
        cardParams.bottomMargin = appSettings.designHeight * 15 / 1280;
        binding.searchOtherHashtag.setLayoutParams(cardParams);
        // With designWidth 720 and designHeight 1280 the search card is 680 by 80, with top and
        // bottom margins of 10 and side margins of 20.
        LinearLayout.LayoutParams listCardParams = createLinearParams(appSettings.designWidth * 680 / 720,
                ((appSettings.designWidth * 680 / 720) * 80 / 680));
        listCardParams.topMargin = appSettings.designHeight * 10 / 1280;
        listCardParams.bottomMargin = appSettings.designHeight * 10 / 1280;
        listCardParams.leftMargin = appSettings.designWidth * 20 / 720;
        listCardParams.rightMargin = appSettings.designWidth * 20 / 720;
        binding.searchCard.setLayoutParams(listCardParams);

        if (hashTags.size() > 0) {
            // Cleared first, so a repeat call replaces the earlier snapshot instead of adding to
            // it.
            allHashTags.clear();

            for (int i = 0; i < hashTags.size(); i++) {
                allHashTags.add(hashTags.get(i));
            }

            binding.searchCard.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyCard.setVisibility(View.GONE);
            // The ad bar appears only in the empty state, where a full ad is inserted into it.
            binding.adBar.setVisibility(View.GONE);
            markPageItems();
            adapter = new HashTagAdapter(getActivity(), hashTags,
                    false, this);
            binding.recyclerView.setAdapter(adapter);
        } else {
            binding.searchCard.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyCard.setVisibility(View.VISIBLE);
            binding.emptyText.setText(getString(R.string.no_hashtag_found));
            binding.adBar.setVisibility(View.VISIBLE);
            AdManager.getInstance().insertFullAd(getActivity(), binding.adBar);
        }

        // Filters on each text change, using the trimmed text read from the field.
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String text = binding.searchEdit.getText().toString().trim();

                filterList(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Sends the user data last read by populateList along with search mode 56.
        binding.searchOtherHashtag.setOnClickListener(view -> {

            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("mode_search", 56);
            intent.putExtra("user_data", userData);
            startActivity(intent);
        });
    }

    @Override
    public void onHashTagClick(int position) {

        // position indexes the current, possibly filtered hashTags list the adapter was built
        // with; the tag's media go through DataHolder, not the intent.
        Intent intent = new Intent(getActivity(), ImageActivity.class);
        intent.putExtra("mode_content", 44);
        intent.putExtra("hashtag", hashTags.get(position));
        intent.putExtra("user_data", userData);
        DataHolder.setMedia(hashTags.get(position).getMedia());
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The layout manager is set before the observer can attach an adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);

        // Calls populateList only while the activity is alive and the user data holds followers,
        // following or media; populateList still builds nothing without media.
        userViewModel.getUserData().observe(getViewLifecycleOwner(), new Observer<UserData>() {
            @Override
            public void onChanged(UserData userData) {
                if ((userData.getFollowers() != null
                        || userData.getFollowing() != null
                        || userData.getMedia() != null)
                        && getActivity() != null && !getActivity().isDestroyed()) {
                    HashTagFragment.this.populateList();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Obtained here, before onActivityCreated adds the observer that uses it; scoped to the
        // activity.
        userViewModel = ViewModelProviders.of(getActivity())
                .get(ProfileViewModel.class);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recent, container, false);
        return binding.getRoot();
    }
}

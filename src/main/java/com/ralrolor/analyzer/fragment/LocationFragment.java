/*
 * Lists the locations tagged on the account's media, ranked by media count, with a search box over
 * them. When the activity-scoped ProfileViewModel publishes user data with media, populateList
 * groups the media by location through AnalysisUtils. showResults retitles the shared layout,
 * keeps the sorted result in allLocations and shows it, or shows an empty card with an ad. Typing
 * filters locations from allLocations, and tapping a row opens the image screen with that
 * location's media passed through DataHolder.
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

import androidx.collection.SimpleArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrolor.analyzer.ImageActivity;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.adapter.LocationAdapter;
import com.ralrolor.analyzer.base.BaseFragment;
import com.ralrolor.analyzer.binding.FragmentRecentBinding;

import app.ads.AdManager;
import app.ads.DataHolder;
import app.analysis.AnalysisUtils;

import flutter.android.model.LocationData;
import flutter.android.model.MediaData;
import flutter.android.model.ProfileViewModel;
import flutter.android.model.UserData;

import java.util.ArrayList;

public class LocationFragment extends BaseFragment implements LocationAdapter.OnLocationClickListener {

    FragmentRecentBinding binding;

    /**
     * locations is the shown, possibly filtered list and allLocations the full sorted result; they
     * share the same LocationData objects, so visible flags set through one show in the other.
     */
    ArrayList<LocationData> locations = new ArrayList<>(),
            allLocations = new ArrayList<>();
    LocationAdapter adapter;
    ProfileViewModel userViewModel;
    UserData userData;

    private void populateList() {
        // Reads the latest value from the view model rather than the observer's argument; without
        // media nothing is rebuilt.
        userData = userViewModel.getUserData().getValue();
        if (userData.getMedia() != null) {
            ArrayList<MediaData> media = userData.getMedia();
            SimpleArrayMap<LocationData, ArrayList<MediaData>> map = new SimpleArrayMap<>();

            for (MediaData m : media) {
                // Each media item is added to the map entry of its location.
                AnalysisUtils.groupMediaByLocation(map, m);
            }

            // The sorted result replaces the shown list before showResults copies it.
            locations = AnalysisUtils.sortLocationsByMediaCount(map);
            showResults();
        }
    }

    private void filterList(String text) {

        // With an empty full list there is nothing to search, so the shown list is left as it is.
        if (allLocations.size() > 0) {

            ArrayList<LocationData> items = new ArrayList<>();

            if (text.length() == 0) {
                for (int i = 0; i < allLocations.size(); i++) {
                    items.add(allLocations.get(i));
                }
            } else {
                for (int i = 0; i < allLocations.size(); i++) {
                    // Null names are skipped; the match is a case-insensitive substring, so "park"
                    // matches "Central Park".
                    if (allLocations.get(i).getName() != null &&
                            allLocations.get(i).getName().toLowerCase().contains(text.toLowerCase()))
                        items.add(allLocations.get(i));
                }
            }

            locations = items;

            // Runs after every filter, so the flags follow the positions in the new list.
            markPageItems();
            adapter = new LocationAdapter(getActivity(), locations, this);
            binding.recyclerView.setAdapter(adapter);
        }
    }

    // Unless ads are removed, flags every 15th item, or the last one in short lists.
    private void markPageItems() {
        // A single location is still flagged: with one item, index 0 becomes visible.
        if (appSettings.removeAds || locations.size() <= 0)
            return;

        // Clears flags from an earlier pass first.
        for (int i = 0; i < locations.size(); i++) {
            if (locations.get(i).isVisible()) {
                LocationData item = locations.get(i);
                item.setVisible(false);
                locations.set(i, item);
            }
        }

        // Walks backward, so removing an item does not shift the indices still to be checked.
        for (int i = (locations.size() - 1); i >= 0; i--) {
            if (locations.get(i).isVisible()) {
                locations.remove(i);
            }
        }

        // 40 locations flag indices 15 and 30; 16 flag only index 15, while exactly 15 flag only
        // index 14, the last one.
        if (locations.size() > 15) {

            for (int i = 0; i < locations.size(); i++) {
                if (i != 0 && i % 15 == 0) {
                    LocationData item = locations.get(i);
                    item.setVisible(true);
                    locations.set(i, item);
                }
            }
        } else {
            LocationData item = locations.get(locations.size() - 1);
            item.setVisible(true);
            locations.set((locations.size() - 1), item);
        }
    }

    private void showResults() {

        // The layout is the one the hashtag list uses, so the title and hint are set to location
        // text here.
        binding.titleText.setText(getString(R.string.photo_location));
        binding.searchEdit.setHint(getString(R.string.search_by_location));
        binding.titleText.setVisibility(View.VISIBLE);
        appSettings.scaleTextSize(binding.titleText, 32);
        appSettings.scaleTextSize(binding.searchEdit, 32);
        appSettings.scaleTextSize(binding.emptyText, 32);
        // With designWidth 1080 and designHeight 1920 the search card is 1020 by 120, with
        // vertical margins of 15 and side margins of 30.
        LinearLayout.LayoutParams listCardParams = createLinearParams(appSettings.designWidth * 680 / 720,
                ((appSettings.designWidth * 680 / 720) * 80 / 680));
        listCardParams.topMargin = appSettings.designHeight * 10 / 1280;
        listCardParams.bottomMargin = appSettings.designHeight * 10 / 1280;
        listCardParams.leftMargin = appSettings.designWidth * 20 / 720;
        listCardParams.rightMargin = appSettings.designWidth * 20 / 720;
        binding.searchCard.setLayoutParams(listCardParams);

        if (locations.size() > 0) {
            // Cleared first, so a repeat call replaces the earlier snapshot instead of adding to
            // it.
            allLocations.clear();

            for (int i = 0; i < locations.size(); i++) {
                allLocations.add(locations.get(i));
            }

            binding.searchCard.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyCard.setVisibility(View.GONE);
            binding.adBar.setVisibility(View.GONE);
            markPageItems();
            adapter = new LocationAdapter(getActivity(), locations, this);
            binding.recyclerView.setAdapter(adapter);
        } else {
            binding.searchCard.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyCard.setVisibility(View.VISIBLE);
            binding.emptyText.setText(getString(R.string.no_location_found));
            binding.adBar.setVisibility(View.VISIBLE);
            // In the empty state the ad bar is shown and a full ad is inserted into it.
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
    }

    @Override
    public void onLocationClick(int position) {

        // position indexes the current, possibly filtered locations list the adapter was built
        // with; the media go through DataHolder, not the intent.
        Intent intent = new Intent(getActivity(), ImageActivity.class);
        intent.putExtra("mode_content", 32);
        intent.putExtra("location", locations.get(position));
        intent.putExtra("user_data", userData);
        DataHolder.setMedia(locations.get(position).getMediaList());
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        // The layout manager is set before the observer can attach an adapter.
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
                    LocationFragment.this.populateList();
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

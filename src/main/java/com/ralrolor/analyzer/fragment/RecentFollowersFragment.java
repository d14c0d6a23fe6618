/*
 * Ranks the owners of the posts in the view model's media list, shows up to five of them in a
 * header, and shows the posts below it in a grid. onActivityCreated sets up a three-column grid
 * and observes the media list, and each non-null update runs showFollowers. showFollowers attaches
 * a MediaSelection for each post to that post's owner, then groups and ranks the owners with
 * AnalysisUtils. It then builds header rows that each open LikeActivity with that follower's
 * posts. The grid shows the media list after entries with duplicate ids are removed.
 */
package com.ralrolor.analyzer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.collection.SimpleArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.ralrolor.analyzer.LikeActivity;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.adapter.RecentPostAdapter;
import com.ralrolor.analyzer.base.BaseFragment;
import com.ralrolor.analyzer.binding.BaseSummaryBinding;
import com.ralrolor.analyzer.binding.ProfileHeaderBinding;
import com.ralrolor.analyzer.binding.FragmentRecentBinding;

import app.analysis.AnalysisUtils;
import app.ads.AdManager;
import app.ads.DataHolder;
import flutter.android.model.FollowerData;
import flutter.android.model.MediaData;
import flutter.android.model.MediaSelection;
import flutter.android.model.ProfileViewModel;

import java.util.ArrayList;

public class RecentFollowersFragment extends BaseFragment {

	FragmentRecentBinding binding;
	RecentPostAdapter adapter;
	
	ProfileViewModel viewModel;
	
	/**
	 * The span lookup reads this field at layout time, so it must hold the same list the adapter
	 * shows. showFollowers reassigns it to the deduplicated list before creating the adapter.
	 */
	ArrayList<MediaData> mediaList = new ArrayList<MediaData>();
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		binding.recyclerView.setHasFixedSize(true);
		GridLayoutManager gridLayout = new GridLayoutManager(getContext(), 3);
		gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Positions 0 and mediaList.size() + 1 span all three columns, and every other
				// position takes one. With 7 posts, positions 0 and 8 are full width and positions
				// 1 to 7 fill the grid.
				if (position == 0 || position == mediaList.size() + 1) {
					return 3;
				}
				return 1;
			}
		}); 
		binding.recyclerView.setLayoutManager(gridLayout);
		
		viewModel.getMediaList().observe(getViewLifecycleOwner(), new Observer<ArrayList<MediaData>>() {
			@Override
			public void onChanged(ArrayList<MediaData> data) {
				if (data != null) {
					if (getActivity() != null && !getActivity().isDestroyed()) {
						showFollowers();
					}
				}
			}
		});
	}

	private void showFollowers() {
		// A non-null value is assumed here; the observer checks for null before calling.
		mediaList = viewModel.getMediaList().getValue();

		ArrayList<FollowerData> followerList = new ArrayList<FollowerData>();
		// Each post's follower gets a MediaSelection wrapping that post before grouping;
		// getOwner() must be non-null for every item.
		for (MediaData mediaData : mediaList) {
			MediaSelection selection = new MediaSelection();
			selection.setMedia(mediaData);
			
			FollowerData followerData = mediaData.getOwner();
			followerData.setDetails(selection);
			followerList.add(followerData);
		}
		
		// Raw map filled by groupFollowerItems. Each click handler looks up its ranked follower
		// object as a key and casts the value to a list of MediaSelection.
		final SimpleArrayMap map = new SimpleArrayMap<>();
		AnalysisUtils.groupFollowerItems(map, followerList);
		
		final ArrayList<FollowerData> followers = AnalysisUtils.sortFollowersByItems(map);
		
		// At most five followers get a row. Fewer ranked followers give fewer rows, and none
		// leaves the header with only its labels.
		int max = 5;
		int size = followers.size();
		if (size > max) {
			size = max;
		}
		
		BaseSummaryBinding summaryBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.recent_adapter_header, null, false);
		LinearLayout.LayoutParams params = createLinearParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = appSettings.designHeight * 35 / 1280;
		params.bottomMargin = appSettings.designHeight * 25 / 1280;
		summaryBinding.footer.setLayoutParams(params);
		
		params = createLinearParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = appSettings.designHeight * 35 / 1280;
		params.bottomMargin = appSettings.designHeight * 25 / 1280;
		summaryBinding.header.setLayoutParams(params);
		
		appSettings.scaleTextSize(summaryBinding.footer, 38);
		appSettings.scaleTextSize(summaryBinding.header, 38);
		
		for (int i = 0; i < size; i++) {
			ProfileHeaderBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.recent_adapter_user, null, false);
			// Row height follows designHeight: 1920 gives a row 1920*120/1280 = 180 tall and an
			// avatar 1920*100/1280 = 150 square.
			params = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, appSettings.designHeight * 120 / 1280);
			params.leftMargin = params.rightMargin = appSettings.designWidth * 20 / 720;
			params.topMargin = params.bottomMargin = appSettings.designHeight * 10 / 1280;
			headerBinding.avatarCard.setLayoutParams(params);

			int avatarSize = appSettings.designHeight * 100 / 1280;
			params = createLinearParams(avatarSize, avatarSize);
			params.leftMargin = appSettings.designWidth * 20 / 720;
			params.rightMargin = appSettings.designWidth * 25 / 720;
			headerBinding.avatarImage.setLayoutParams(params);
	
			params = createLinearParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.rightMargin = params.leftMargin = appSettings.designWidth * 10 / 720;
			headerBinding.likes.setLayoutParams(params);
			
			Glide.with(getActivity()).load(followers.get(i).getProfilePicUrl()).into(headerBinding.avatarImage);
			
			headerBinding.nameText.setText(followers.get(i).getUsername() + "");
			// The number shown above the likes label comes from the follower's getPosition value.
			headerBinding.likes.setText((followers.get(i).getPosition()) + "" + "\n" + loadString(R.string.likes));
			
			appSettings.scaleTextSize(headerBinding.nameText, 31);
			appSettings.scaleTextSize(headerBinding.likes, 27);
			
			// The anonymous listener needs a final copy of i to capture.
			final int position = i;
			headerBinding.avatarCard.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), LikeActivity.class);
					
					ArrayList<MediaData> likedMedia = new ArrayList<MediaData>();
					// Unwraps this follower's grouped selections back into MediaData for
					// DataHolder. The extras carry the follower, the current user data and fixed
					// mode values.
					ArrayList<MediaSelection> selections = (ArrayList<MediaSelection>) map.get(followers.get(position));
					for (MediaSelection mediaSelection : selections) {
						likedMedia.add(mediaSelection.getMedia());
					}
					
					DataHolder.setMedia(likedMedia);
					intent.putExtra("follower_data", followers.get(position));
					intent.putExtra("mode_analyzer", 44);
					intent.putExtra("user_data", viewModel.getUserData().getValue());
					intent.putExtra("mode_from", 33);
					startActivity(intent);
				}
			});
			summaryBinding.addView.addView(headerBinding.getRoot());
		}
		
		if (!appSettings.removeAds) {
			FrameLayout frameLayout = new FrameLayout(getActivity());
			AdManager.getInstance().insertUserAd(getActivity(), frameLayout);
			summaryBinding.addView.addView(frameLayout);
		}
		
		// Duplicates are removed only after the header is built, so the grouping above counted
		// every entry, duplicates included.
		mediaList = removeDuplicateMedia(mediaList);
		
		adapter = new RecentPostAdapter(getActivity(), mediaList);
		adapter.setHeader(summaryBinding.getRoot());
		// A second ad container, separate from the one in the header, becomes the grid footer when
		// ads are on.
		if (!appSettings.removeAds) {
			FrameLayout frameLayout = new FrameLayout(getActivity());
			AdManager.getInstance().insertDialogAd(getActivity(), frameLayout);
			adapter.setFooter(frameLayout);
		}
		binding.recyclerView.setAdapter(adapter);
	}
	
	/**
	 * Keeps the first item for each id and preserves order, with quadratic comparisons. getMediaId()
	 * must be non-null, and empty input returns an empty list.
	 */
	private ArrayList<MediaData> removeDuplicateMedia(ArrayList<MediaData> media) {
		ArrayList<MediaData> uniqueMedia = new ArrayList<MediaData>();

		for (int i = 0; i < media.size(); i++) {
		    boolean alreadyAdded = false;
			for (int j = 0; j < uniqueMedia.size(); j++) {
				if (media.get(i).getMediaId().equals(uniqueMedia.get(j).getMediaId())) {
				    alreadyAdded = true;
				}
			}
			if (!alreadyAdded) {
				uniqueMedia.add(media.get(i));
			}
		}
		return uniqueMedia;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewModel = ViewModelProviders.of(getActivity()).get(ProfileViewModel.class);
		
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recent, container, false);
		return binding.getRoot();
	}

}

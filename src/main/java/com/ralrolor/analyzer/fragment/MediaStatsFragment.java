/*
 * Shows post statistics for the profile held in the activity-scoped ProfileViewModel. onCreateView
 * gets the view model and inflates the layout. onActivityCreated then sets the list's layout
 * manager and observes user data, and each qualifying update runs showMedia. showMedia totals and
 * averages the like and comment counts, builds six sorted copies of the media list, and hands them
 * to a sectioned adapter whose header comes from buildHeader. The openList callback puts the
 * chosen list in DataHolder and starts a detail screen with the userData that showMedia last
 * stored.
 */
package com.ralrolor.analyzer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.TopImageActivity;
import com.ralrolor.analyzer.adapter.MediaSectionAdapter;
import com.ralrolor.analyzer.base.BaseFragment;
import com.ralrolor.analyzer.binding.AnalyzerStatsBinding;
import com.ralrolor.analyzer.binding.FragmentRecentBinding;

import app.ads.AdManager;
import app.ads.DataHolder;
import flutter.android.model.MediaData;
import flutter.android.model.ProfileViewModel;
import flutter.android.model.UserData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MediaStatsFragment extends BaseFragment implements MediaSectionAdapter.SectionListener {

	/**
	 * Assigned in onCreateView, so the other methods here assume the view has already been
	 * created.
	 */
	FragmentRecentBinding binding;
	
	MediaSectionAdapter adapter;
	ProfileViewModel viewModel;
	/**
	 * Set by showMedia and forwarded by openList; it stays null until the first render.
	 */
	UserData userData;
	
	/**
	 * showMedia replaces all six lists on each run. The adapter takes them in a fixed order: likes
	 * and comments descending, then likes and comments ascending, then views descending and
	 * ascending.
	 */
	ArrayList<MediaData> commentsAsc = new ArrayList<MediaData>();
	ArrayList<MediaData> likesAsc = new ArrayList<MediaData>();
	ArrayList<MediaData> viewsAsc = new ArrayList<MediaData>();
	
	ArrayList<MediaData> commentsDesc = new ArrayList<MediaData>();
	ArrayList<MediaData> likesDesc = new ArrayList<MediaData>();
	ArrayList<MediaData> viewsDesc = new ArrayList<MediaData>();
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		binding.recyclerView.setLayoutManager(linearLayoutManager);
		
		// Observes with the view lifecycle owner, so updates stop once the view is destroyed.
		// Rendering needs followers or media to be non-null, and the host
		// activity must still be alive.
		viewModel.getUserData().observe(getViewLifecycleOwner(), new Observer<UserData>() {
			@Override
			public void onChanged(UserData data) {
				// Either field being non-null is enough to render, so showMedia must still handle
				// a null or empty media list itself.
				if (data.getFollowers() != null || data.getMedia() != null) {
					if (getActivity() != null && !getActivity().isDestroyed()) {
						showMedia();
					}
				}
			}
		});
	}

	private void showMedia() {
		// Reads the latest value from the view model and keeps it in the field so openList can
		// forward it later.
		userData = viewModel.getUserData().getValue();
		ArrayList<MediaData> media = userData.getMedia();
		if (media == null || media.size() == 0) {
			// No media: show the empty message
			binding.recyclerView.setVisibility(View.GONE);
			appSettings.scaleTextSize(binding.emptyText, 30);
			binding.emptyCard.setVisibility(View.VISIBLE);
			binding.emptyText.setText(loadString(R.string.the_user_dont_have_post));
		} else {
			long likeTotal = 0, commentTotal = 0;
			for (MediaData mediaData : media) {
				// Counts arrive as strings, and parseInt throws on a non-numeric value, which ends
				// the render. The totals are long so that the sum of many posts has room beyond
				// int.
				likeTotal += Integer.parseInt(mediaData.getLikeCount());
				commentTotal += Integer.parseInt(mediaData.getCommentCount());
			}
			// Integer division truncates: likes of 10, 3 and 4 on 3 posts total 17 and average 5.
			// The size is non-zero here because the empty case takes the other branch.
			long likeAverage = likeTotal / media.size();
			long commentAverage = commentTotal / media.size();
			
			// clone gives each sort its own shallow list, so sorting one order leaves media and
			// the other lists unchanged while the MediaData objects stay shared.
			likesDesc = (ArrayList<MediaData>) media.clone();
			commentsDesc = (ArrayList<MediaData>) media.clone();
			
			likesAsc = (ArrayList<MediaData>) media.clone();
			commentsAsc = (ArrayList<MediaData>) media.clone();
			
			viewsDesc = new ArrayList<MediaData>();
			viewsAsc = new ArrayList<MediaData>();
			
			// Only videos, whose view count is 0 or more, go into the view lists.
			for (MediaData mediaData : media) {
				if (mediaData.getViewCount() > -1) {
					viewsDesc.add(mediaData);
					viewsAsc.add(mediaData);
				}
			}
			
			// The totals and averages are stored through these setters. buildHeader reads the like
			// total back with getFollowingCount and the comment total with getMediaCount, so the
			// two sides must stay paired.
			userData.setFollowingCount(likeTotal);
			userData.setMediaCount(commentTotal);
			userData.setReservedValue(likeAverage);
			userData.setFollowerCount(commentAverage);
			
			// Orders posts by parsed like count, highest first. Collections.sort is stable, so
			// equal counts keep their order.
			Collections.sort(likesDesc, new Comparator<MediaData>() {
				@Override
				public int compare(MediaData o1, MediaData o2) {
					return Integer.parseInt(o2.getLikeCount()) - Integer.parseInt(o1.getLikeCount());
				}
			});
			Collections.sort(commentsDesc, new Comparator<MediaData>() {
				@Override
				public int compare(MediaData o1, MediaData o2) {
					return Integer.parseInt(o2.getCommentCount()) - Integer.parseInt(o1.getCommentCount());
				}
			});
			
			// Uses the same keys as above with the operands swapped, which puts the lowest count
			// first.
			Collections.sort(likesAsc, new Comparator<MediaData>() {
				@Override
				public int compare(MediaData o1, MediaData o2) {
					return Integer.parseInt(o1.getLikeCount()) - Integer.parseInt(o2.getLikeCount());
				}
			});
			Collections.sort(commentsAsc, new Comparator<MediaData>() {
				@Override
				public int compare(MediaData o1, MediaData o2) {
					return Integer.parseInt(o1.getCommentCount()) - Integer.parseInt(o2.getCommentCount());
				}
			});	
			
			// Both view lists are already filtered. This one puts the most views first, and the
			// next one the fewest.
			Collections.sort(viewsDesc, new Comparator<MediaData>() {
				@Override
				public int compare(MediaData o1, MediaData o2) {
					return o2.getViewCount() - o1.getViewCount();
				}
			});
			
			Collections.sort(viewsAsc, new Comparator<MediaData>() {
				@Override
				public int compare(MediaData o1, MediaData o2) {
					return o1.getViewCount() - o2.getViewCount();
				}
			});
			
			// The fragment is passed as the SectionListener, and its openList callback is
			// implemented below.
			adapter = new MediaSectionAdapter(getActivity(), likesDesc, commentsDesc, likesAsc, commentsAsc, viewsDesc, viewsAsc, this);
			adapter.setHeader(buildHeader(userData));
			
			// The footer ad container is added only when ads are not removed; otherwise the
			// adapter gets no footer.
			if (!appSettings.removeAds) {
				FrameLayout frameLayout = new FrameLayout(getActivity());
				AdManager.getInstance().insertDialogAd(getActivity(), frameLayout);
				adapter.setFooter(frameLayout);
			}
			
			binding.recyclerView.setAdapter(adapter);
		}
	}

	/**
	 * Builds a detached header view: it is inflated with no parent, sized from designWidth and
	 * designHeight, and filled from the totals that showMedia stored in data.
	 */
	private View buildHeader(UserData data) {
		AnalyzerStatsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.media_adapter_header, null, false);
		
		appSettings.scaleTextSize(binding.postText, 35);
		appSettings.scaleTextSize(binding.likeText, 35);
		appSettings.scaleTextSize(binding.commentText, 35);
		
		appSettings.scaleTextSize(binding.postTotalText, 30);
		appSettings.scaleTextSize(binding.likeTotalText, 30);
		appSettings.scaleTextSize(binding.likeAverageText, 30);
		appSettings.scaleTextSize(binding.commentTotalText, 30);
		appSettings.scaleTextSize(binding.commentAverageText, 30);
		
		binding.postTotalText.setText(loadString(R.string.total) + ": " + appSettings.formatCount(data.getMedia().size()));
		binding.likeTotalText.setText(appSettings.formatCount(data.getFollowingCount()) + "\n" + loadString(R.string.total));
		binding.commentTotalText.setText(appSettings.formatCount(data.getMediaCount()) + "\n" + loadString(R.string.total));
		// Each average is recomputed from the stored total and the media count. If the division
		// throws, as it would for an empty media list, the text falls back to 0.
		try {
			binding.likeAverageText.setText(appSettings.formatCount(data.getFollowingCount() / data.getMedia().size()) + "\n" + loadString(R.string.average));
		} catch (Exception ex) {
			ex.printStackTrace();
			binding.likeAverageText.setText("0" + "\n" + loadString(R.string.average));
		}
		try {
			binding.commentAverageText.setText(appSettings.formatCount(data.getMediaCount() / data.getMedia().size()) + "\n" + loadString(R.string.average));
		} catch (Exception ex) {
			ex.printStackTrace();
			binding.commentAverageText.setText("0" + "\n" + loadString(R.string.average));
		}
		
		LinearLayout.LayoutParams params = createLinearParams(appSettings.designWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		binding.mainLinear.setLayoutParams(params);
		
		params = createLinearParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = appSettings.designHeight * 35 / 1280;
		params.bottomMargin = appSettings.designHeight * 25 / 1280;
		binding.postText.setLayoutParams(params);
		
		// The card keeps a fixed ratio: with designWidth 1080 it is 1080*540/720 = 810 wide and
		// 810*118/540 = 177 tall.
		int cardWidth = appSettings.designWidth * 540 / 720;
		int cardHeight = cardWidth * 118 / 540;
		params = createLinearParams(cardWidth, cardHeight);
		params.bottomMargin = appSettings.designHeight * 25 / 1280;
		binding.postCard.setLayoutParams(params);
		
		// All four stat cards share one params object. With designWidth 1080, each card is 360
		// wide and 360*150/240 = 225 tall.
		int viewWidth = appSettings.designWidth * 240 / 720;
		int viewHeight = viewWidth * 150 / 240;
		params = createLinearParams(viewWidth, viewHeight);
		params.topMargin = appSettings.designHeight * 15 / 1280;
		params.bottomMargin = appSettings.designHeight * 15 / 1280;
		binding.likeTotalCard.setLayoutParams(params);
		binding.likeAverageCard.setLayoutParams(params);
		binding.commentTotalCard.setLayoutParams(params);
		binding.commentAverageCard.setLayoutParams(params);
		
		// Truncation happens before the height is derived: designWidth 1080 gives 3240/720 = 4, so
		// the divider is 4 wide and 4*306/3 = 408 tall.
		int dividerWidth = appSettings.designWidth * 3 / 720;
		int dividerHeight = dividerWidth * 306 / 3;
		params = createLinearParams(dividerWidth, dividerHeight);
		params.leftMargin = params.rightMargin = appSettings.designWidth * 50 / 720;
		binding.dividerView.setLayoutParams(params);
		
		params = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = appSettings.designHeight * 20 / 1280;
		binding.adBar.setLayoutParams(params);
		
		if (!appSettings.removeAds) {
			FrameLayout frameLayout = new FrameLayout(getActivity());
			AdManager.getInstance().insertUserAd(getActivity(), frameLayout);
			binding.adBar.addView(frameLayout);
		}
		return binding.getRoot();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewModel = ViewModelProviders.of(getActivity()).get(ProfileViewModel.class);
		
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recent, container, false);
		return binding.getRoot();
	}
	
	/**
	 * The media list travels through DataHolder, while user data and the list mode go as intent
	 * extras. The holder is filled before startActivity.
	 */
	@Override
	public void openList(ArrayList<MediaData> postList, int mode) {
		Intent intent = new Intent(getActivity(), TopImageActivity.class);
		intent.putExtra("user_data", userData);
		DataHolder.setMedia(postList);
		intent.putExtra("mode_list", mode);
		startActivity(intent);
	}
}

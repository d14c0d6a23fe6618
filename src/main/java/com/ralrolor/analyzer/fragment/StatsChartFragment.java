/*
 * Charts likes and comments per post from the view model's user data as two bar charts in a
 * vertical list. onCreateView gets the activity-scoped view model and inflates the layout.
 * onActivityCreated sets the layout manager and observes user data, calling showCharts on each
 * update that has followers or media. showCharts builds one bar data set for likes and one for
 * comments from the same reversed post order, then hands both ChartData objects to a TrendAdapter.
 */
package com.ralrolor.analyzer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.adapter.TrendAdapter;
import com.ralrolor.analyzer.base.BaseFragment;
import com.ralrolor.analyzer.binding.FragmentRecentBinding;

import flutter.android.model.MediaData;
import flutter.android.model.ProfileViewModel;
import flutter.android.model.UserData;
import flutter.android.view.widget.progress.ProgressHelper;
import flutter.android.view.charts.data.BarDataSet;
import flutter.android.view.charts.data.BarEntry;
import flutter.android.view.charts.data.ChartData;
import flutter.android.view.charts.data.ChartDataSet;

import java.util.ArrayList;
import java.util.Collections;

public class StatsChartFragment extends BaseFragment {

	FragmentRecentBinding binding;
	
	TrendAdapter chartAdapter;
	ProfileViewModel viewModel;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		binding.recyclerView.setLayoutManager(linearLayoutManager);
		
		viewModel.getUserData().observe(getViewLifecycleOwner(), new Observer<UserData>() {
			@Override
			public void onChanged(UserData data) {
				if (data.getFollowers() != null || data.getMedia() != null) {
					showCharts();
				}
			}
		});
	}

	private void showCharts() {
		final UserData userData = viewModel.getUserData().getValue();
		// Followers alone pass the observer's check, but nothing is drawn because the charts need
		// media.
		if (userData.getMedia() != null) {
			ProgressHelper.show(getActivity());
			
			ArrayList<MediaData> medias = userData.getMedia();
			// Reverses a copy, so the media list in the shared user data keeps its order.
			ArrayList<MediaData> latestToPrevious = new ArrayList<MediaData>(medias);
			Collections.reverse(latestToPrevious);
			
			// Calculating chart value
			ArrayList<BarEntry> likeEntries = new ArrayList<BarEntry>();
			ArrayList<BarEntry> commentEntries = new ArrayList<BarEntry>();
			// The x value is the index in reversed order: for media [a, b, c] the bars are c at 0,
			// b at 1 and a at 2. parseInt throws on a non-numeric count.
			for (int i = 0; i < latestToPrevious.size(); i++) {
			    likeEntries.add(new BarEntry(i, Integer.parseInt(latestToPrevious.get(i).getLikeCount())));
			    commentEntries.add(new BarEntry(i, Integer.parseInt(latestToPrevious.get(i).getCommentCount())));
			}
			
			ChartDataSet<BarEntry> likeDataSet = new BarDataSet(likeEntries, loadString(R.string.likes));
			likeDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.darkblue));
			likeDataSet.setDrawValues(true);
			
			ArrayList likeDataSets = new ArrayList();
			likeDataSets.add(likeDataSet);
			
			ChartData likeChartData = new ChartData(likeDataSets);
			
			// Number of Comment per post
			
			ChartDataSet<BarEntry> commentDataSet = new BarDataSet(commentEntries, loadString(R.string.comments));
			commentDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.darkorange));
			commentDataSet.setDrawValues(true);
			
			ArrayList commentDataSets = new ArrayList();
			commentDataSets.add(commentDataSet);
			
			ChartData commentChartData = new ChartData(commentDataSets);
			
			
			// The adapter receives the like chart first and the comment chart second.
			ArrayList<ChartData> chartArray = new ArrayList<ChartData>();
			chartArray.add(likeChartData);
			chartArray.add(commentChartData);
			
			chartAdapter = new TrendAdapter(getActivity(), chartArray);
	        binding.recyclerView.setAdapter(chartAdapter);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewModel = ViewModelProviders.of(getActivity()).get(ProfileViewModel.class);
		
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recent, container, false);
		return binding.getRoot();
	}
	
	
}

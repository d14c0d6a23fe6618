/*
 * Holds final references to the analyzer screen's views so callers reach them as public fields
 * instead of looking them up. A subclass resolves the views once and hands them to the protected
 * constructor, which stores each one after the ViewDataBinding base is set up. Apart from a header
 * row, a tab layout with its pager, and a loading panel, the fields form four groups named post,
 * follower, following and recent. Each group has the same view types: a CardView, a LinearLayout,
 * a CircleProgressBar, an ImageView and three TextViews.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;
import flutter.android.view.CircleProgressBar;

public abstract class AnalyzerMainBinding extends ViewDataBinding {

	/**
	 * AnalyzerMainBindingImpl fills these fields from the array that mapBindings builds. An id
	 * that is not found in the inflated tree leaves its slot null, and that null lands here
	 * unchanged, so callers cannot assume a field is non-null.
	 */
	public final FrameLayout adBar;

	public final TextView analyzingText;

	public final ImageView backButton;

	public final Button skipButton;

	public final CardView followerCard;

	public final ImageView followerCompleteIcon;

	public final TextView followerDotsText;

	public final LinearLayout followerLinear;

	public final TextView followerProgressText;

	/**
	 * The field only stores the CircleProgressBar reference, and this class keeps no progress
	 * value of its own.
	 */
	public final CircleProgressBar followerProgressWheel;

	public final TextView followerText;

	public final CardView followingCard;

	public final ImageView followingCompleteIcon;

	public final TextView followingDotsText;

	public final LinearLayout followingLinear;

	public final TextView followingProgressText;

	public final CircleProgressBar followingProgressWheel;

	public final TextView followingText;

	public final LinearLayout loadingLinear;

	public final FrameLayout mainFrame;

	public final LinearLayout mainLinear;

	public final TextView nameText;

	/**
	 * The pager and tabLayout are separate references, and this class does not connect them. If
	 * they are linked, that happens outside this class.
	 */
	public final ViewPager pager;

	public final CircleImageView photo;

	public final LinearLayout photoLinear;

	public final CardView postCard;

	public final ImageView postCompleteIcon;

	public final TextView postDotsText;

	public final LinearLayout postLinear;

	public final TextView postProgressText;

	public final CircleProgressBar postProgressWheel;

	public final TextView postText;

	public final CardView recentCard;

	public final ImageView recentCompleteIcon;

	public final TextView recentDotsText;

	public final LinearLayout recentLinear;

	public final TextView recentProgressText;

	public final CircleProgressBar recentProgressWheel;

	public final TextView recentText;

	public final ImageView searchIcon;

	public final TabLayout tabLayout;

	public final FrameLayout topFrame;

	public final LinearLayout topLinear;

	/**
	 * Parameters are positional, so a subclass must pass the views in exactly this order. Many
	 * parameters share a type, such as TextView or LinearLayout, so swapping two of them still
	 * compiles and stores the wrong view in each field. _localFieldCount goes straight to
	 * ViewDataBinding; AnalyzerMainBindingImpl passes 0 because it tracks no observable fields.
	 */
	protected AnalyzerMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
			FrameLayout adBar, TextView analyzingText, ImageView backButton, Button skipButton, CardView followerCard, ImageView followerCompleteIcon, TextView followerDotsText, LinearLayout followerLinear, TextView followerProgressText, CircleProgressBar followerProgressWheel,
			TextView followerText, CardView followingCard, ImageView followingCompleteIcon, TextView followingDotsText,
			LinearLayout followingLinear, TextView followingProgressText, CircleProgressBar followingProgressWheel, TextView followingText, LinearLayout loadingLinear,
			FrameLayout mainFrame, LinearLayout mainLinear, TextView nameText, ViewPager pager, CircleImageView photo,
			LinearLayout photoLinear, CardView postCard, ImageView postCompleteIcon, TextView postDotsText, LinearLayout postLinear, TextView postProgressText,
			CircleProgressBar postProgressWheel, TextView postText, CardView recentCard, ImageView recentCompleteIcon, TextView recentDotsText, LinearLayout recentLinear,
			TextView recentProgressText, CircleProgressBar recentProgressWheel, TextView recentText, ImageView searchIcon, TabLayout tabLayout, FrameLayout topFrame, LinearLayout topLinear) {
		// Java requires the base constructor to run first. It records the root view and the
		// component before any field here is assigned.
		super(_bindingComponent, _root, _localFieldCount);
		this.adBar = adBar;
		this.analyzingText = analyzingText;
		this.backButton = backButton;
		this.skipButton = skipButton;
		this.followerCard = followerCard;
		this.followerCompleteIcon = followerCompleteIcon;
		this.followerDotsText = followerDotsText;
		this.followerLinear = followerLinear;
		this.followerProgressText = followerProgressText;
		this.followerProgressWheel = followerProgressWheel;
		this.followerText = followerText;
		this.followingCard = followingCard;
		this.followingCompleteIcon = followingCompleteIcon;
		this.followingDotsText = followingDotsText;
		this.followingLinear = followingLinear;
		this.followingProgressText = followingProgressText;
		this.followingProgressWheel = followingProgressWheel;
		this.followingText = followingText;
		this.loadingLinear = loadingLinear;
		this.mainFrame = mainFrame;
		this.mainLinear = mainLinear;
		this.nameText = nameText;
		this.pager = pager;
		this.photo = photo;
		this.photoLinear = photoLinear;
		this.postCard = postCard;
		this.postCompleteIcon = postCompleteIcon;
		this.postDotsText = postDotsText;
		this.postLinear = postLinear;
		this.postProgressText = postProgressText;
		this.postProgressWheel = postProgressWheel;
		this.postText = postText;
		this.recentCard = recentCard;
		this.recentCompleteIcon = recentCompleteIcon;
		this.recentDotsText = recentDotsText;
		this.recentLinear = recentLinear;
		this.recentProgressText = recentProgressText;
		this.recentProgressWheel = recentProgressWheel;
		this.recentText = recentText;
		this.searchIcon = searchIcon;
		this.tabLayout = tabLayout;
		this.topFrame = topFrame;
		this.topLinear = topLinear;
	}
}

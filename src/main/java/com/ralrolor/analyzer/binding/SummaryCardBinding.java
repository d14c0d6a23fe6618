/*
 * Holds 31 final view references, grouped by name into header, body, stat, footer, action, detail,
 * extra, avatar, progress and badge sections. Most are TextViews inside LinearLayouts, plus one
 * ProgressBar, one CircleImageView, one FrameLayout and two ImageViews. A subclass passes every
 * view to the protected constructor, which stores them after the ViewDataBinding base is
 * initialized. The class holds no other state.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SummaryCardBinding extends ViewDataBinding {

	public final TextView titleText;

	public final TextView subtitleText;

	public final LinearLayout headerLinear;

	public final ImageView iconImage;

	public final FrameLayout iconFrame;

	public final LinearLayout bodyLinear;

	public final TextView bodyText;

	public final LinearLayout statLinear;

	public final TextView statText;

	public final TextView statValueText;

	public final TextView statLabelText;

	public final LinearLayout footerLinear;

	public final TextView footerText;

	public final TextView footerValueText;

	public final TextView footerLabelText;

	public final LinearLayout actionLinear;

	public final ImageView actionIcon;

	public final TextView actionText;

	public final LinearLayout detailLinear;

	public final LinearLayout extraLinear;

	public final TextView extraText;

	public final TextView extraValueText;

	public final CircleImageView avatarImage;

	public final TextView nameText;

	public final LinearLayout progressLinear;

	public final TextView progressText;

	public final LinearLayout progressBarLinear;

	/**
	 * This is a plain ProgressBar reference. The binding sets no range or value, so whatever the
	 * layout declares stays in effect until a caller changes it.
	 */
	public final ProgressBar progressBar;

	public final TextView progressValueText;

	public final LinearLayout badgeLinear;

	public final TextView badgeText;

	/**
	 * Parameter order matches field order. The stat and footer groups each take three TextViews in
	 * a row, so exchanging any two of them compiles and binds the wrong view. Misplacing a
	 * parameter of a distinct type, such as progressBar or avatarImage, fails to compile.
	 */
	protected SummaryCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView titleText, TextView subtitleText, LinearLayout headerLinear, ImageView iconImage, FrameLayout iconFrame,
			LinearLayout bodyLinear, TextView bodyText, LinearLayout statLinear,
			TextView statText, TextView statValueText, TextView statLabelText,
			LinearLayout footerLinear, TextView footerText, TextView footerValueText, TextView footerLabelText,
			LinearLayout actionLinear, ImageView actionIcon, TextView actionText,
			LinearLayout detailLinear, LinearLayout extraLinear, TextView extraText, TextView extraValueText,
			CircleImageView avatarImage, TextView nameText,
			LinearLayout progressLinear, TextView progressText, LinearLayout progressBarLinear, ProgressBar progressBar, TextView progressValueText,
			LinearLayout badgeLinear, TextView badgeText) {
		// This call runs first so that ViewDataBinding holds the root and the local field count
		// before any field is assigned.
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.headerLinear = headerLinear;
		this.iconImage = iconImage;
		this.iconFrame = iconFrame;
		this.bodyLinear = bodyLinear;
		this.bodyText = bodyText;
		this.statLinear = statLinear;
		this.statText = statText;
		this.statValueText = statValueText;
		this.statLabelText = statLabelText;
		this.footerLinear = footerLinear;
		this.footerText = footerText;
		this.footerValueText = footerValueText;
		this.footerLabelText = footerLabelText;
		this.actionLinear = actionLinear;
		this.actionIcon = actionIcon;
		this.actionText = actionText;
		this.detailLinear = detailLinear;
		this.extraLinear = extraLinear;
		this.extraText = extraText;
		this.extraValueText = extraValueText;
		this.avatarImage = avatarImage;
		this.nameText = nameText;
		this.progressLinear = progressLinear;
		this.progressText = progressText;
		this.progressBarLinear = progressBarLinear;
		this.progressBar = progressBar;
		this.progressValueText = progressValueText;
		this.badgeLinear = badgeLinear;
		// Every field is final, so each must be assigned exactly once in this constructor, and the
		// last one is badgeText.
		this.badgeText = badgeText;
	}
}

/*
 * Holds final references to the statistics layout's views. By name they fall into a post group, a
 * like group and a comment group, each pairing CardViews with TextViews, plus adBar, a divider
 * ImageView and two container layouts. StatsPanelBindingImpl supplies them through the protected
 * constructor, which stores each view after the ViewDataBinding base is initialized.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AnalyzerStatsBinding extends ViewDataBinding {

	public final FrameLayout adBar;

	public final TextView commentAverageText;

	public final CardView commentAverageCard;

	public final LinearLayout commentLinear;

	public final TextView commentText;

	public final TextView commentTotalText;

	public final CardView commentTotalCard;

	public final ImageView dividerView;

	public final TextView likeAverageText;

	public final CardView likeAverageCard;

	public final LinearLayout likeLinear;

	public final TextView likeText;

	public final TextView likeTotalText;

	public final CardView likeTotalCard;

	public final LinearLayout mainLinear;

	public final TextView postText;

	public final CardView postCard;

	public final TextView postTotalText;

	public final LinearLayout topLinear;

	/**
	 * The order is positional. StatsPanelBindingImpl passes bindings[18] and then bindings[17], so
	 * commentAverageText receives the R.id.comment_average view and commentAverageCard receives
	 * the R.id.comment_average_card view. The like and comment groups repeat the same TextView and
	 * CardView types, so a swapped pair would still compile and bind the wrong view.
	 */
	protected AnalyzerStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
			FrameLayout adBar,
			TextView commentAverageText, CardView commentAverageCard, LinearLayout commentLinear,
			TextView commentText, TextView commentTotalText, CardView commentTotalCard,
			ImageView dividerView,
			TextView likeAverageText, CardView likeAverageCard, LinearLayout likeLinear, TextView likeText,
			TextView likeTotalText, CardView likeTotalCard,
			LinearLayout mainLinear,
			TextView postText, CardView postCard, TextView postTotalText,
			LinearLayout topLinear) {
		// _localFieldCount reaches ViewDataBinding unchanged, and the panel implementation passes
		// 0.
		super(_bindingComponent, _root, _localFieldCount);
		this.adBar = adBar;
		this.commentAverageText = commentAverageText;
		this.commentAverageCard = commentAverageCard;
		this.commentLinear = commentLinear;
		this.commentText = commentText;
		this.commentTotalText = commentTotalText;
		this.commentTotalCard = commentTotalCard;
		this.dividerView = dividerView;
		this.likeAverageText = likeAverageText;
		this.likeAverageCard = likeAverageCard;
		this.likeLinear = likeLinear;
		this.likeText = likeText;
		this.likeTotalText = likeTotalText;
		this.likeTotalCard = likeTotalCard;
		this.mainLinear = mainLinear;
		this.postText = postText;
		this.postCard = postCard;
		this.postTotalText = postTotalText;
		this.topLinear = topLinear;
	}
}

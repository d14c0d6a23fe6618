/*
 * Typed handles to the five views of a chart card layout: the ad bar, bar chart, card, inner
 * linear layout and title. They are set once through the constructor and used by TrendAdapter's
 * view holder.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import flutter.android.view.charts.charts.BarChart;

public abstract class ChartCardBinding extends ViewDataBinding {

    public final FrameLayout adBar;

    public final BarChart chart;

    public final CardView card;

    public final LinearLayout linear;

    public final TextView title;

    /**
     * Subclasses must pass the views in this parameter order; the FrameLayout argument becomes
     * adBar.
     */
    protected ChartCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               FrameLayout frameLayout, BarChart chart,
                               CardView cardView, LinearLayout linearLayout, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBar = frameLayout;
        this.chart = chart;
        this.card = cardView;
        this.linear = linearLayout;
        this.title = textView;
    }
}

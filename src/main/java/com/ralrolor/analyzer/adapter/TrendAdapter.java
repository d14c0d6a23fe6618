/*
 * Shows one card per ChartData entry, each with a title, a bar chart and, unless ads are removed,
 * an ad bar. The constructor fixes two titles, the likes-received trend and then the
 * comment-received trend, which pair with chartData entries 0 and 1 by position. TrendViewHolder
 * sizes the card and chart and sets chart behaviour once per holder. bind then changes only the
 * title, the data and the ad state.
 */
package com.ralrolor.analyzer.adapter;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseRecyclerAdapter;
import com.ralrolor.analyzer.binding.ChartCardBinding;

import app.ads.AdManager;

import flutter.android.view.c.c.XAxis;
import flutter.android.view.charts.data.ChartData;

import java.util.ArrayList;

public class TrendAdapter extends BaseRecyclerAdapter {

    Context context;
    /**
     * Holds exactly two titles. chartData may have at most two entries, because a third position
     * makes titles.get throw IndexOutOfBoundsException.
     */
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<ChartData> chartData;

    public TrendAdapter(Context context, ArrayList<ChartData> chartData) {

        this.context = context;
        this.chartData = chartData;

        titles.add(context.getResources().getString(R.string.likes_received_trend));
        titles.add(this.context.getResources().getString(R.string.comment_received_trend));
    }

    @Override
    public int getItemCount() {
        return chartData.size();
    }

    /**
     * The cast always succeeds because onCreateViewHolder returns only TrendViewHolder instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((TrendViewHolder) holder).bind(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChartCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.trend_adapter, parent, false);
        return new TrendViewHolder(binding);
    }

    public class TrendViewHolder extends RecyclerView.ViewHolder {

        ChartCardBinding binding;

        public TrendViewHolder(@NonNull ChartCardBinding itemView) {
            super(itemView.getRoot());

            binding = itemView;

            appSettings.scaleTextSize(binding.title, 30);

            int margin = 10 * appSettings.designWidth / 720;
            // The chart is half of designHeight tall, for example 640 when designHeight is 1280.
            // All four of its margins are 10/720 of designWidth.
            LinearLayout.LayoutParams params = createLinearParams(MATCH_PARENT, appSettings.designHeight / 2);
            params.setMargins(margin, margin, margin, margin);
            binding.chart.setLayoutParams(params);

            LinearLayout.LayoutParams layoutParams = createLinearParams(MATCH_PARENT, WRAP_CONTENT);
            layoutParams.topMargin = layoutParams.bottomMargin = 10 * appSettings.designHeight / 1280;
            layoutParams.leftMargin = layoutParams.rightMargin = 20 * appSettings.designWidth / 720;

            binding.card.setLayoutParams(layoutParams);

            // Chart settings belong to the view and survive recycling, so they are set here once
            // and bind changes only the data. Touch, drag and pinch scaling are enabled. Only the
            // left Y axis is drawn, without grid lines, and the X axis sits at the bottom with
            // neither grid lines nor an axis line.
            binding.chart.setTouchEnabled(true);
            binding.chart.setDragEnabled(true);
            binding.chart.setScaleEnabled(true);
            binding.chart.getAxisLeft().setDrawGridLines(false);
            binding.chart.getAxisRight().setEnabled(false);
            binding.chart.getXAxis().setDrawGridLines(false);
            binding.chart.getXAxis().setDrawAxisLine(false);
            binding.chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            binding.chart.getDescription().setEnabled(false);


        }

        public void bind(final int position) {

            // The two leading spaces pad the title away from the card edge.
            binding.title.setText("  " + titles.get(position));
            binding.chart.setData(chartData.get(position));

            // The ad bar is made visible and filled only when removeAds is false. Each bind in
            // that case asks AdManager to insert an ad into the same bar again.
            if (!appSettings.removeAds) {
                binding.adBar.setVisibility(View.VISIBLE);
                AdManager.getInstance().insertUserAd(context, binding.adBar);
            }


        }
    }
}

/*
 * Shows hashtags as cards with a name and a post count, reports taps to a listener by position,
 * and shows an ad bar on featured tags. useFormattedCount chooses where the count comes from:
 * either it is parsed from the label and shortened by formatCount, or it is the size of the tag's
 * media list.
 */
package com.ralrolor.analyzer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseRecyclerAdapter;
import com.ralrolor.analyzer.binding.TagItemBaseBinding;

import app.ads.AdManager;

import flutter.android.model.HashTagData;

import java.util.ArrayList;

public class HashTagAdapter extends BaseRecyclerAdapter {

    Context context;
    ArrayList<HashTagData> hashTags;
    OnHashTagClickListener clickListener;
    /**
     * True prefixes the name with "#" and reads the count from the label; false shows the tag text
     * as given and counts its media entries.
     */
    boolean useFormattedCount = false;

    public HashTagAdapter(Context context, ArrayList<HashTagData> list, boolean useFormattedCount, OnHashTagClickListener listener) {
        this.context = context;
        this.hashTags = list;
        this.useFormattedCount = useFormattedCount;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return hashTags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HashTagViewHolder) {
            HashTagViewHolder tagHolder = (HashTagViewHolder) holder;
            tagHolder.bind(position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        TagItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hashtag_adapter, parent, false);
        return new HashTagViewHolder(binding);

    }

    public class HashTagViewHolder extends RecyclerView.ViewHolder {

        TagItemBaseBinding binding;

        public HashTagViewHolder(TagItemBaseBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            LinearLayout.LayoutParams params = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, appSettings.designHeight * 80 / 1280);

            params.topMargin = params.bottomMargin = appSettings.designHeight * 10 / 1280;
            params.leftMargin = params.rightMargin = appSettings.designWidth * 20 / 720;
            this.binding.tagCard.setLayoutParams(params);

            params = createLinearParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = appSettings.designWidth * 20 / 720;
            this.binding.tagCount.setLayoutParams(params);

            appSettings.scaleTextSize(this.binding.tagName, 32);
            appSettings.scaleTextSize(this.binding.tagCount, 32);

            this.binding.tagLinear.setPadding(appSettings.designWidth*15/720, 0, appSettings.designWidth*15/720, 0);

        }

        public void bind(final int position){

            if (useFormattedCount){
                binding.tagName.setText("#"+hashTags.get(position).getTag());
                // The label must hold a whole number, since Long.parseLong throws
                // NumberFormatException otherwise; a label of "1500" becomes formatCount(1500)
                // followed by a space and the posts string.
                binding.tagCount.setText(appSettings.formatCount(Long.parseLong(hashTags.get(position).getLabel())) + " " +context.getResources().getString(R.string.posts));
            } else {
                binding.tagName.setText(""+hashTags.get(position).getTag());
                // Counts only the media entries held in this HashTagData, so a tag with three
                // entries shows "3" followed by the posts string.
                binding.tagCount.setText(hashTags.get(position).getMedia().size() + " " +context.getResources().getString(R.string.posts));
            }

            // Visibility is set on both paths because a recycled holder may have the ad bar from a
            // featured tag.
            if (hashTags.get(position).isFeatured()) {
                binding.adBar.setVisibility(View.VISIBLE);
                AdManager.getInstance().insertUserAd(context, binding.adBar);
            } else {
                binding.adBar.setVisibility(View.GONE);
            }

            binding.tagCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the index this holder was bound with, which the listener uses to look
                    // up the tag.
                    clickListener.onHashTagClick(position);

                }
            });

        }

    }

    public interface OnHashTagClickListener {
        public void onHashTagClick(int position);
    }

}

/*
 * Lays out a RecyclerView grid of media thumbnails behind a header view supplied by the caller,
 * or, in compact mode, shows only that header and a supplied footer view. getItemViewType gives
 * each position a view type. onCreateViewHolder turns types 1 and 3 into holders that wrap the
 * supplied views, and type 2 into an inflated thumbnail cell. onBindViewHolder binds only type 2
 * cells, and taps on a thumbnail reach the listener as an index into mediaList.
 */
package com.ralrolor.analyzer.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseRecyclerAdapter;
import com.ralrolor.analyzer.binding.RoundedImageBinding;

import flutter.android.model.MediaData;

import java.util.ArrayList;

public class MediaGridAdapter extends BaseRecyclerAdapter {

    Context context;
    ArrayList<MediaData> mediaList;
    OnMediaClickListener listener;
    boolean compact;
    View headerView, footerView;

    public MediaGridAdapter(Context context, ArrayList<MediaData> mediaList,
                            View headerView, View footerView,
                            boolean compact, OnMediaClickListener listener) {
        super();

        this.context = context;
        this.mediaList = mediaList;
        this.headerView = headerView;
        this.footerView = footerView;
        this.compact = compact;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Compact mode has exactly two rows, the header and the footer, whatever mediaList holds.
        // Otherwise the header adds one row ahead of the media, so 9 items give 10 rows and no
        // footer row exists.
        if (compact)
            return 2;
        else
            return mediaList.size() + 1;
    }

    // 1: header, 2: media item, 3: footer (compact mode)
    @Override
    public int getItemViewType(int position) {

        if (compact) {
            if (position == 0)
                return 1;
            else
                return 3;

        } else {
            if (position == 0)
                return 1;
            else
                return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Header and footer holders wrap views that arrive already built, so there is nothing to
        // bind for them.
        if (getItemViewType(position) == 2) {
            ((MediaHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            return new PlaceholderHolder(headerView);
        } else if (viewType == 3) {
            return new PlaceholderHolder(footerView);
        } else {
            RoundedImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.like_adapter, parent, false);
            return new MediaHolder(binding);
        }
    }

    private class PlaceholderHolder extends RecyclerView.ViewHolder {

        public PlaceholderHolder(View view) {
            super(view);
        }
    }

    public class MediaHolder extends RecyclerView.ViewHolder {

        RoundedImageBinding binding;

        public MediaHolder(RoundedImageBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // Sizes scale against a 720-wide design. With designWidth 1080 the padding is
            // 1080*5/720 = 7 (integer division drops the .5), each cell is a 360 square, the badge
            // icon is 67 and the corner radius is 15.
            int padding = appSettings.designWidth * 5 / 720;

            int size = appSettings.designWidth / 3;
            FrameLayout.LayoutParams params = createFrameParams(size, size, Gravity.CENTER);
            this.binding.frame.setLayoutParams(params);
            this.binding.frame.setPadding(padding, padding, padding, padding);

            size = appSettings.designWidth * 45 / 720;
            params = createFrameParams(size, size, Gravity.CENTER);
            this.binding.image.setLayoutParams(params);

            this.binding.roundedImage.setCornerRadius(appSettings.designWidth * 10 / 720);
        }

        public void bind(int adapterPosition) {

            // Adapter position 0 is the header, so the media index is one less: row 1 shows
            // mediaList[0]. The click listener below captures this final local.
            final int position = adapterPosition - 1;

            DrawableTypeRequest request = Glide.with(context).load(mediaList.get(position).getThumbnailUrl());

            request.placeholder(R.drawable.post_loading);
            request.into(binding.roundedImage);

            // A video with a non-null video URL gets the play icon. Otherwise a carousel type, or
            // more than one image URL, gets the carousel icon. Anything else hides the badge,
            // which also clears a badge left from the recycled cell's previous item.
            if (mediaList.get(position).getMediaType() == MediaData.videoType &&
                    mediaList.get(position).getVideoUrl() != null) {
                binding.image.setVisibility(View.VISIBLE);
                binding.image.setImageResource(R.drawable.icon_play);
            } else if (mediaList.get(position).getMediaType() == MediaData.carouselType ||
                    (mediaList.get(position).getImageUrls() != null && mediaList.get(position).getImageUrls().size() > 1)) {
                binding.image.setVisibility(View.VISIBLE);
                binding.image.setImageResource(R.drawable.carousel);
            } else
                binding.image.setVisibility(View.GONE);

            // A new listener is set on every bind, so a recycled frame reports the index of its
            // current item.
            binding.frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMediaClick(position);
                }
            });
        }
    }


    public interface OnMediaClickListener {
        void onMediaClick(int position);
    }
}

/*
 * Shows post thumbnails between a header view and an optional footer view, and opens
 * ImageViewActivity for a tapped post. Adapter position 0 is the header. Positions 1 up to the
 * list size map to list index position minus one, and the position after the last post is the
 * footer. setHeader and setFooter must be called before layout, because onCreateViewHolder wraps
 * those views directly in EdgeViewHolder.
 */
package com.ralrolor.analyzer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrolor.analyzer.ImageViewActivity;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseRecyclerAdapter;
import com.ralrolor.analyzer.binding.PhotoIconBinding;

import flutter.android.model.MediaData;

import java.util.ArrayList;

public class RecentPostAdapter extends BaseRecyclerAdapter {
    ArrayList<MediaData> mediaList;
    Context context;
    View headerView;
    View footerView;
    
    public RecentPostAdapter(Context context, ArrayList<MediaData> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }
    
    public void setHeader(View headerView) {
        this.headerView = headerView;
    }
    
    public void setFooter(View footerView) {
        this.footerView = footerView;
    }
    
    // Posts plus the header, plus the footer when one is set
    @Override
    public int getItemCount() {
        // With 9 posts the count is 10, or 11 with a footer. A null list shows nothing, not even
        // the header.
        if (mediaList == null) return 0;
        if (footerView == null) return (mediaList.size() + 1);
        return (mediaList.size() + 2);
    }
    
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 1;
        // The footer sits right after the last post: 9 posts put it at position 10, which is
        // reached only when a footer makes the count 11.
        if (position == (mediaList.size() + 1)) return 3;
        return 2;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PostViewHolder) {
            ((PostViewHolder) holder).bind(position);
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null header or footer view makes RecyclerView.ViewHolder throw
        // IllegalArgumentException.
        if (viewType == 1) return new EdgeViewHolder(headerView);
        if (viewType == 3) return new EdgeViewHolder(footerView);
        PhotoIconBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.recent_adapter_post, parent, false);
        return new PostViewHolder(binding);
    }
    
    public class PostViewHolder extends RecyclerView.ViewHolder {
        PhotoIconBinding binding;
        public PostViewHolder(PhotoIconBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Cells are square at a third of designWidth, 360 at 1080, with padding and badge size
            // scaled from a 720-wide design (15 and 67 at 1080).
            FrameLayout.LayoutParams mainParams = createFrameParams(appSettings.designWidth / 3, appSettings.designWidth / 3, Gravity.CENTER);
            this.binding.mainFrame.setLayoutParams(mainParams);
            this.binding.mainFrame.setPadding(10 * appSettings.designWidth / 720, 10 * appSettings.designWidth / 720, 10 * appSettings.designWidth / 720, 10 * appSettings.designWidth / 720);
    
            FrameLayout.LayoutParams iconParams = createFrameParams(45 * appSettings.designWidth / 720, 45 * appSettings.designWidth / 720, Gravity.CENTER);
            this.binding.icon.setLayoutParams(iconParams);
            this.binding.photo.setCornerRadius(10 * appSettings.designWidth / 720);
        }
        public void bind(int position) {
            // Skip the header row
            position--;
            // A final copy is needed because the click listener below can capture only effectively
            // final locals, and position was reassigned. Adapter position 1 binds list index 0.
            final int mediaIndex = position;
            Glide.with(context).load(mediaList.get(position).getThumbnailUrl()).into(binding.photo);
            
            // The video badge needs both the video type and a non-null video URL. Otherwise the
            // carousel badge shows for the carousel type or for more than one image URL, so a
            // video without a URL but with several images gets the carousel badge.
            if (mediaList.get(position).getMediaType() == MediaData.videoType && mediaList.get(position).getVideoUrl() != null) {
                binding.icon.setVisibility(View.VISIBLE);
                binding.icon.setImageResource(R.drawable.icon_play);
            }
            else if (mediaList.get(position).getMediaType() == MediaData.carouselType || (mediaList.get(position).getImageUrls() != null && mediaList.get(position).getImageUrls().size() > 1)) {
                binding.icon.setVisibility(View.VISIBLE);
                binding.icon.setImageResource(R.drawable.carousel);
            }
            else binding.icon.setVisibility(View.GONE);
            
            binding.mainFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putExtra("media_data", mediaList.get(mediaIndex));
                    context.startActivity(intent);
                }
            });
        }
    }
    /**
     * Holds the header or footer view as given, with no binding.
     */
    public class EdgeViewHolder extends RecyclerView.ViewHolder {
        public EdgeViewHolder(View v) {
            super(v);
        }
    }
}

/*
 * Shows media thumbnails as square tiles, optionally after a header view at position 0, and opens
 * ImageViewActivity with the tapped item. View type 1 is the header and type 2 a tile; when a
 * header is present each tile's list index is its adapter position minus one. Each tile overlays a
 * play or carousel icon chosen from the item's media type and image count.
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

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.ralrolor.analyzer.ImageViewActivity;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseRecyclerAdapter;
import com.ralrolor.analyzer.binding.RoundedImageBinding;

import flutter.android.model.MediaData;

import java.util.ArrayList;

public class LikeAdapter extends BaseRecyclerAdapter {

    Context context;
    ArrayList<MediaData> mediaItems;
    View header = null;

    public LikeAdapter(Context context, ArrayList<MediaData> mediaItems, View header) {

        this.context = context;
        this.mediaItems = mediaItems;
        this.header = header;
    }

    @Override
    public int getItemCount() {

        // A null header means tiles start at position 0 and no type 1 row exists.
        if (header==null) {
            return mediaItems.size();
        } else {
            return mediaItems.size() + 1;
        }

    }

    @Override
    public int getItemViewType(int position) {

        if (header==null) {
            return 2;
        } else {
            return position==0 ? 1 : 2;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == 2) {
            LikeViewHolder likeHolder = (LikeViewHolder) holder;
            likeHolder.bind(position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType==1) {
            return new EmptyViewHolder(header);
        } else {
            RoundedImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.like_adapter, parent, false);
            return new LikeViewHolder(binding);
        }

    }


    public class LikeViewHolder extends RecyclerView.ViewHolder {

        RoundedImageBinding binding;

        public LikeViewHolder(RoundedImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // With designWidth 1080 the tile is a 360 square with padding 5*1080/720 = 7.5,
            // truncated to 7.
            int padding = appSettings.designWidth*5/720;

            // frame
            int size = appSettings.designWidth/3;

            FrameLayout.LayoutParams params = createFrameParams(size, size, Gravity.CENTER);
            this.binding.frame.setLayoutParams(params);

            this.binding.frame.setPadding(padding,padding,padding,padding);

            size = appSettings.designWidth*45/720;

            params = createFrameParams(size, size, Gravity.CENTER);
            binding.image.setLayoutParams(params);

            // roundedImageView
            binding.roundedImage.setCornerRadius(appSettings.designWidth*10/720);

        }

        public void bind(int position) {

            if (header!=null){
                // The header holds position 0, so adapter position 3 reads mediaItems index 2.
                position -= 1;
            }

            DrawableTypeRequest request = Glide.with(context).load(mediaItems.get(position).getThumbnailUrl());
            // post_loading is shown until the thumbnail has loaded.
            request.placeholder(R.drawable.post_loading);
            request.into(binding.roundedImage);

            // && binds tighter than ||, so carousel type, or any item with more than one image
            // URL, gets the carousel icon when the video test fails.
            if (mediaItems.get(position).getMediaType()==MediaData.videoType && mediaItems.get(position).getVideoUrl()!=null) {
                binding.image.setVisibility(View.VISIBLE);
                binding.image.setImageResource(R.drawable.icon_play);
            } else if (mediaItems.get(position).getMediaType()==MediaData.carouselType || mediaItems.get(position).getImageUrls()!=null && mediaItems.get(position).getImageUrls().size()>1){
                binding.image.setVisibility(View.VISIBLE);
                binding.image.setImageResource(R.drawable.carousel);
            } else {
                binding.image.setVisibility(View.GONE);
            }

            // An anonymous class can only capture final or effectively final locals, and position
            // is reassigned above, so the shifted index is copied here.
            final int itemPosition = position;

            binding.frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, ImageViewActivity.class);
                    // putExtra only accepts the object if MediaData is Serializable or Parcelable,
                    // and the index already has the header offset removed.
                    intent.putExtra("media_data", mediaItems.get(itemPosition));
                    context.startActivity(intent);

                }
            });
        }

    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);

        }
    }

}
